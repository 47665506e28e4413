/*
 * Maps the activity_locate_lids layout onto a final object with an ad holder, two
 * ImageViewLocateLid canvases, a container and a toolbar. Either inflate overload inflates
 * detached and then calls bind. bind verifies each required child and throws on the first one it
 * cannot find. A returned binding therefore has no null view, and container is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.melbevo.eyelenz.eyefilter.editor.ImageViewLocateLid;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class ActivityLocateLidsBinding {
    public final FrameLayout adPlaceHolder;
    public final ImageViewLocateLid canvasLeft;
    public final ImageViewLocateLid canvasRight;
    /**
     * Holds the root again: bind supplies the same RelativeLayout for rootView and container.
     */
    public final RelativeLayout container;
    private final RelativeLayout rootView;

    public RelativeLayout getRoot() {
        return rootView;
    }
    public final Toolbar toolbar;

    private ActivityLocateLidsBinding(RelativeLayout rootView, FrameLayout adPlaceHolder, ImageViewLocateLid canvasLeft, ImageViewLocateLid canvasRight, RelativeLayout container, Toolbar toolbar) {
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.canvasLeft = canvasLeft;
        this.canvasRight = canvasRight;
        this.container = container;
        this.toolbar = toolbar;
    }

    public static ActivityLocateLidsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing the parent to the inflater but false for attach lets layout_* attributes use the
     * parent's params. The later addView is the only place parent is used, and it runs only when
     * attachToParent is true.
     */
    public static ActivityLocateLidsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_locate_lids, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The search order is adPlaceHolder, canvas_left, canvas_right, toolbar. Reassigning i before
     * each lookup makes the single throw at the end report whichever id failed. For example, a
     * layout lacking only the toolbar produces a message built from R.id.toolbar.
     */
    public static ActivityLocateLidsBinding bind(View view) {
        int i = R.id.adPlaceHolder;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.canvas_left;
            ImageViewLocateLid canvasLeft = (ImageViewLocateLid) ViewBindings.findChildViewById(view, i);
            if (canvasLeft != null) {
                i = R.id.canvas_right;
                ImageViewLocateLid canvasRight = (ImageViewLocateLid) ViewBindings.findChildViewById(view, i);
                if (canvasRight != null) {
                    // A root that is not a RelativeLayout fails here with ClassCastException,
                    // after both canvas checks but before the toolbar check.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        return new ActivityLocateLidsBinding(relativeLayout, frameLayout, canvasLeft, canvasRight, relativeLayout, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
