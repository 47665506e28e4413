/*
 * Binds a native ad layout whose root must be a NativeAdView. There is no inflate method;
 * ExitDialogBinding finds the included view and passes it to bind. bind looks up ten children:
 * headline, description, call to action, icon, icon placeholder, secondary text and several
 * containers. It stores the root twice, as the private rootView and the public nativeAdView. Any
 * absent child stops binding with a NullPointerException that names its resource entry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class ExitNativeAdBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adIconPlaceholder;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView icCardView;

  @NonNull
  public final ConstraintLayout middle;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView secondary;

  /**
   * Only stores references; every lookup and null check happens in bind before this runs, so no
   * public field is null once an instance exists.
   */
  private ExitNativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adCallToAction,
      @NonNull TextView adDescription, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull TextView adIconPlaceholder, @NonNull ConstraintLayout background,
      @NonNull ConstraintLayout content, @NonNull CardView icCardView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull TextView secondary) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adDescription = adDescription;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adIconPlaceholder = adIconPlaceholder;
    this.background = background;
    this.content = content;
    this.icCardView = icCardView;
    this.middle = middle;
    this.nativeAdView = nativeAdView;
    this.secondary = secondary;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    // The labelled block gives a single failure exit: each null lookup breaks out with id still
    // set to the failed lookup, so if only the icon is absent the message names the ad_icon entry.
    missingId: {
      id = R.id.ad_call_to_action;
      TextView adCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adIconPlaceholder;
      TextView adIconPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adIconPlaceholder == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This id comes from a dependency's R class instead of the app's own; the lookup uses only
      // the integer, so it matches whichever view in this tree carries that value.
      id = com.karumi.dexter.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_cv;
      CardView icCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (icCardView == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById searches only below
      // the root; a root of any other type fails here with a ClassCastException.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.secondary;
      TextView secondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      return new ExitNativeAdBinding((NativeAdView) rootView, adCallToAction, adDescription,
          adHeadline, adIcon, adIconPlaceholder, background, content, icCardView, middle,
          nativeAdView, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
