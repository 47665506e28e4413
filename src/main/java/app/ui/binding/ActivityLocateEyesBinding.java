/*
 * Gives the activity_locate_eyes layout one immutable object holding typed references to its ad
 * holder, ImageViewLocateEyes canvas, container and toolbar. Both inflate overloads end in bind.
 * bind fails fast, naming the first required child it cannot find, so a returned binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.melbevo.eyelenz.eyefilter.editor.ImageViewLocateEyes;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class ActivityLocateEyesBinding {
    public final FrameLayout adPlaceHolder;
    public final ImageViewLocateEyes canvas;
    /**
     * Not looked up as a child: bind passes the cast root as both rootView and container, so
     * container and getRoot() are the same RelativeLayout.
     */
    public final RelativeLayout container;
    private final RelativeLayout rootView;

    public RelativeLayout getRoot() {
        return rootView;
    }
    public final Toolbar toolbar;

    private ActivityLocateEyesBinding(RelativeLayout rootView, FrameLayout adPlaceHolder, ImageViewLocateEyes canvas, RelativeLayout container, Toolbar toolbar) {
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.canvas = canvas;
        this.container = container;
        this.toolbar = toolbar;
    }

    public static ActivityLocateEyesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout attributes resolve against it, and
     * attaching is left to addView. Parent is dereferenced only when attachToParent is true.
     */
    public static ActivityLocateEyesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_locate_eyes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run as adPlaceHolder, canvas, toolbar and stop at the first null. i always holds the
     * id just searched, so if canvas is absent the message names the canvas resource, not
     * adPlaceHolder.
     */
    public static ActivityLocateEyesBinding bind(View view) {
        int i = R.id.adPlaceHolder;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.canvas;
            ImageViewLocateEyes imageViewLocateEyes = (ImageViewLocateEyes) ViewBindings.findChildViewById(view, i);
            if (imageViewLocateEyes != null) {
                // The cast happens before the toolbar lookup, so a root that is not a
                // RelativeLayout throws ClassCastException even when the toolbar exists.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                if (toolbar != null) {
                    return new ActivityLocateEyesBinding(relativeLayout, frameLayout, imageViewLocateEyes, relativeLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
