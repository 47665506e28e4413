/*
 * Gives typed access to the views of the fragment_choosercheekpaint layout. inflate creates the
 * tree without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * looks up seven children and reuses the root itself as rootContainer. The private constructor
 * therefore receives that root twice, as the private rootView and the public rootContainer, so
 * both refer to the same ConstraintLayout. A missing child stops binding with a
 * NullPointerException that names that child's resource entry.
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

public final class ChooserCheekPaintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adChoicesContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout naticeAdView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbar;

  private ChooserCheekPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adChoicesContainer, @NonNull ImageView btnBack,
      @NonNull FrameLayout naticeAdView, @NonNull ViewPager pager,
      @NonNull ConstraintLayout rootContainer, @NonNull TabLayout tabs, @NonNull TextView titleText,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.btnBack = btnBack;
    this.naticeAdView = naticeAdView;
    this.pager = pager;
    this.rootContainer = rootContainer;
    this.tabs = tabs;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ChooserCheekPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the inflated root, which bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_choosercheekpaint, parent, false);
    // If attachToParent is true and the parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooserCheekPaintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      FrameLayout adChoicesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.naticeAdView;
      FrameLayout naticeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (naticeAdView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root container is not looked up: the root view is cast directly, so id keeps its
      // previous value, and a root that is not a ConstraintLayout fails with a ClassCastException
      // instead of the missing-view message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The title field is filled from the textView8 id, so renaming the field does not change
      // which view is found; only the id does.
      id = R.id.textView8;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChooserCheekPaintBinding(rootContainer, adChoicesContainer, btnBack,
          naticeAdView, pager, rootContainer, tabs, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
