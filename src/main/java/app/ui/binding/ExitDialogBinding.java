/*
 * Binds the exit_dialog_bottom_sheet layout. bind casts the root to a ConstraintLayout and stores
 * it as both rootView and rootLayout. It then looks up a dialog container, an included native ad
 * layout, a native ad container and a tap-to-exit frame. The included view is bound through
 * ExitNativeAdBinding.bind, so a child absent inside it raises the same kind of
 * NullPointerException, naming the inner view's id instead of one from this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class ExitDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final ExitNativeAdBinding includedNative;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout tapToExit;

  private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout dialogView, @NonNull ExitNativeAdBinding includedNative,
      @NonNull FrameLayout nativeAdContainer, @NonNull FrameLayout tapToExit) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dialogView = dialogView;
    this.includedNative = includedNative;
    this.nativeAdContainer = nativeAdContainer;
    this.tapToExit = tapToExit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so the method returns the new root rather
    // than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.exit_dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.dialog_view;
      ConstraintLayout dialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.includedLayoutExitNative;
      View includedNative = ViewBindings.findChildViewById(rootView, id);
      if (includedNative == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a fault inside the included ad layout is
      // reported even if nativeAdContainer or tapToExit is absent too.
      ExitNativeAdBinding binding_includedNative = ExitNativeAdBinding.bind(includedNative);

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.tap_to_exit;
      FrameLayout tapToExit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tapToExit == null) {
        break missingId;
      }

      // The first two arguments are the same ConstraintLayout, cast twice.
      return new ExitDialogBinding((ConstraintLayout) rootView, root, dialogView, binding_includedNative,
          nativeAdContainer, tapToExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
