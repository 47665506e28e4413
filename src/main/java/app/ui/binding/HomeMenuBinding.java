/*
 * Binds the views of an existing view tree whose root is a ConstraintLayout: four ConstraintLayout
 * children, three FrameLayouts, a Guideline and four ImageViews. Only bind is offered, with no
 * inflate or getRoot, so callers pass a tree they already hold, as MainScreenBinding.bind does
 * with its included layout. bind searches each id in order and either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class HomeMenuBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout admobNative;

    public final ConstraintLayout btnEyeBrowChanger;

    public final ConstraintLayout btnEyeLensEditor;

    public final ConstraintLayout btnLiveCamera;

    public final ConstraintLayout btnMyWork;

    public final FrameLayout container;

    public final Guideline guideline2;

    public final ImageView menuIcon1;

    public final ImageView menuIcon2;

    public final ImageView menuIcon3;

    public final ImageView menuIcon4;

    public final FrameLayout nativeAdContainer;

    /**
     * Positional arguments with same-typed runs, four ConstraintLayouts and four ImageViews in a
     * row, so the call in bind must match this order exactly or fields silently swap.
     */
    private HomeMenuBinding(ConstraintLayout rootView, FrameLayout admobNative,
            ConstraintLayout btnEyeBrowChanger, ConstraintLayout btnEyeLensEditor,
            ConstraintLayout btnLiveCamera, ConstraintLayout btnMyWork, FrameLayout container,
            Guideline guideline2, ImageView menuIcon1, ImageView menuIcon2, ImageView menuIcon3,
            ImageView menuIcon4, FrameLayout nativeAdContainer) {
        this.rootView = rootView;
        this.admobNative = admobNative;
        this.btnEyeBrowChanger = btnEyeBrowChanger;
        this.btnEyeLensEditor = btnEyeLensEditor;
        this.btnLiveCamera = btnLiveCamera;
        this.btnMyWork = btnMyWork;
        this.container = container;
        this.guideline2 = guideline2;
        this.menuIcon1 = menuIcon1;
        this.menuIcon2 = menuIcon2;
        this.menuIcon3 = menuIcon3;
        this.menuIcon4 = menuIcon4;
        this.nativeAdContainer = nativeAdContainer;
    }

    /**
     * rootView itself is never searched, only its descendants, and the casts require each view to
     * have the declared class or a subclass, otherwise ClassCastException escapes instead of the
     * missing-view message.
     */
    public static HomeMenuBinding bind(View rootView) {
        int id;
        // id is assigned before every search so that a break leaves it holding the failed id for
        // the message below.
        missingId: {
            id = R.id.admobNative;
            FrameLayout admobNative = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (admobNative == null) {
                break missingId;
            }
            id = R.id.btnEyeBrowChanger;
            ConstraintLayout btnEyeBrowChanger = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnEyeBrowChanger == null) {
                break missingId;
            }
            id = R.id.btnEyeLensEditor;
            ConstraintLayout btnEyeLensEditor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnEyeLensEditor == null) {
                break missingId;
            }
            id = R.id.btnLiveCamera;
            ConstraintLayout btnLiveCamera = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnLiveCamera == null) {
                break missingId;
            }
            id = R.id.btnMyWork;
            ConstraintLayout btnMyWork = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnMyWork == null) {
                break missingId;
            }
            // The view under R.id.constraintLayout is cast to FrameLayout and stored as container,
            // so the layout must place a FrameLayout under that id.
            id = R.id.constraintLayout;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            // menuIcon1 to menuIcon4 come from imageView3, imageView6, imageView7 and imageView8
            // in that order, so a field's number does not match its id's.
            id = R.id.imageView3;
            ImageView menuIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon1 == null) {
                break missingId;
            }
            id = R.id.imageView6;
            ImageView menuIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon2 == null) {
                break missingId;
            }
            id = R.id.imageView7;
            ImageView menuIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon3 == null) {
                break missingId;
            }
            id = R.id.imageView8;
            ImageView menuIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon4 == null) {
                break missingId;
            }
            id = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only at this point, after all lookups, so a
            // root of another class passes every search and fails here with ClassCastException.
            return new HomeMenuBinding((ConstraintLayout) rootView, admobNative, btnEyeBrowChanger, btnEyeLensEditor, btnLiveCamera, btnMyWork, container, guideline2, menuIcon1, menuIcon2, menuIcon3, menuIcon4, nativeAdContainer);
        }
        // Only a break reaches this line; getResourceName turns the stored id into its resource
        // name, so an include missing, for example, btnMyWork yields a message ending in that id's
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
