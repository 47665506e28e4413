/*
 * Binds the content_home layout, whose root is a DrawerLayout, to typed fields. bind casts the
 * root as the drawer, then looks up an image, an included layout, a navigation view and a title
 * text. It wraps the included layout in its own MainScreenBinding, so that layout's children are
 * reached through includedHome. rootView and drawer are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class ContentHomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MainScreenBinding includedHome;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView titleText;

  private ContentHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull ImageView imageView, @NonNull MainScreenBinding includedHome,
      @NonNull NavigationView navView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.imageView = imageView;
    this.includedHome = includedHome;
    this.navView = navView;
    this.titleText = titleText;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the method returns the inflated DrawerLayout rather
    // than the parent; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    missingId: {
      // This cast comes before any id assignment, but no break can happen before the first lookup
      // assigns id, so id is definitely assigned wherever the code after the block reads it.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.includedLayoutHome;
      // Fetched as a plain View, because MainScreenBinding.bind is called only once the view is
      // known to exist; anything that method throws is not caught here and leaves this method
      // unchanged.
      View includedHome = ViewBindings.findChildViewById(rootView, id);
      if (includedHome == null) {
        break missingId;
      }
      MainScreenBinding binding_includedHome = MainScreenBinding.bind(includedHome);

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ContentHomeBinding((DrawerLayout) rootView, drawer, imageView, binding_includedHome,
          navView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
