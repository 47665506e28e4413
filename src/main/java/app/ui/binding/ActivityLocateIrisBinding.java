/*
 * Collects the views of the activity_locate_iris layout into final typed fields, including a left
 * and a right ImageViewLocateIris canvas. Inflation always flows into bind, which must find every
 * required child or throws. Any binding handed out therefore has all fields set, and the root
 * doubles as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.melbevo.eyelenz.eyefilter.editor.ImageViewLocateIris;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class ActivityLocateIrisBinding {
    public final FrameLayout adPlaceHolder;
    public final ImageViewLocateIris canvasLeft;
    public final ImageViewLocateIris canvasRight;
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    public final RelativeLayout container;
    private final RelativeLayout rootView;

    public RelativeLayout getRoot() {
        return rootView;
    }
    public final Toolbar toolbar;

    private ActivityLocateIrisBinding(RelativeLayout rootView, FrameLayout adPlaceHolder, ImageViewLocateIris canvasLeft, ImageViewLocateIris canvasRight, RelativeLayout container, Toolbar toolbar) {
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.canvasLeft = canvasLeft;
        this.canvasRight = canvasRight;
        this.container = container;
        this.toolbar = toolbar;
    }

    public static ActivityLocateIrisBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so layout params come from
     * the parent while the attach stays explicit. A null parent works only when attachToParent is
     * false.
     */
    public static ActivityLocateIrisBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_locate_iris, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks adPlaceHolder, canvas_left, canvas_right, then toolbar, stopping at the first null. i
     * tracks the id last searched. For example, when only canvas_right is absent, i ends at
     * R.id.canvas_right and the exception text carries that resource name.
     */
    public static ActivityLocateIrisBinding bind(View view) {
        int i = R.id.adPlaceHolder;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.canvas_left;
            ImageViewLocateIris canvasLeft = (ImageViewLocateIris) ViewBindings.findChildViewById(view, i);
            if (canvasLeft != null) {
                i = R.id.canvas_right;
                ImageViewLocateIris canvasRight = (ImageViewLocateIris) ViewBindings.findChildViewById(view, i);
                if (canvasRight != null) {
                    // The root is cast only after both canvases are found, so a root of another
                    // type surfaces as ClassCastException rather than the missing-view exception.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        return new ActivityLocateIrisBinding(relativeLayout, frameLayout, canvasLeft, canvasRight, relativeLayout, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
