/*
 * Binds a CoordinatorLayout root holding an included layout, a SliderLayout and a Toolbar; bind
 * wraps the included subtree in its own HomeMenuBinding, so one call validates both layouts.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.SliderLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class MainScreenBinding {
    private final CoordinatorLayout rootView;

    /**
     * Binding of the subtree under includedLayoutNewDesign, whose root HomeMenuBinding casts to
     * ConstraintLayout.
     */
    public final HomeMenuBinding includedLayout;

    public final SliderLayout demoSlider;

    public final Toolbar toolbar;

    private MainScreenBinding(CoordinatorLayout rootView, HomeMenuBinding includedLayout,
            SliderLayout demoSlider, Toolbar toolbar) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.demoSlider = demoSlider;
        this.toolbar = toolbar;
    }

    public static MainScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.includedLayoutNewDesign;
            // Kept as plain View because HomeMenuBinding.bind does its own checks and casts on it.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Runs before the slider and toolbar lookups, so an incomplete include throws from
            // HomeMenuBinding.bind with an id inside it even when mDemoSlider is also missing.
            HomeMenuBinding binding_includedLayout = HomeMenuBinding.bind(includedLayout);
            id = R.id.mDemoSlider;
            SliderLayout demoSlider = (SliderLayout) ViewBindings.findChildViewById(rootView, id);
            if (demoSlider == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new MainScreenBinding((CoordinatorLayout) rootView, binding_includedLayout, demoSlider, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
