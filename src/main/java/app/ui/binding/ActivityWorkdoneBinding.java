/*
 * Wraps the views of the activity_workdone__new layout so callers reach them through typed fields
 * instead of repeated id lookups. Both inflate overloads create the view tree and hand it to bind,
 * which resolves six required children under the root and builds the instance through the private
 * constructor. The root itself must be a ConstraintLayout, because bind casts it without a lookup.
 * All fields are final and set once, so a binding always reflects the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWorkdoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobBannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout mtb1;

  @NonNull
  public final ViewPager myworkContainer;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityWorkdoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout admobBannerView, @NonNull ImageView btnBack, @NonNull TabLayout mtb1,
      @NonNull ViewPager myworkContainer, @NonNull TextView textView8,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.admobBannerView = admobBannerView;
    this.btnBack = btnBack;
    this.mtb1 = mtb1;
    this.myworkContainer = myworkContainer;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkdoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until some container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, because LayoutInflater
    // returns the parent rather than the new root when asked to attach, and bind needs the root;
    // the parent is still passed so the root gets layout params built for it.
    View root = inflater.inflate(R.layout.activity_workdone__new, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkdoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed, and getResourceName turns it into an entry name such as the one for btn_back.
    missingId: {
      id = R.id.admob_banner_view;
      FrameLayout admobBannerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mtb1;
      TabLayout mtb1 = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mtb1 == null) {
        break missingId;
      }

      id = R.id.mywork_container;
      ViewPager myworkContainer = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (myworkContainer == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWorkdoneBinding((ConstraintLayout) rootView, admobBannerView, btnBack,
          mtb1, myworkContainer, textView8, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
