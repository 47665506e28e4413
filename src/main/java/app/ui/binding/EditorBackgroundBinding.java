/*
 * Wraps the activity_editorbackground layout, whose only bound view is its RelativeLayout root;
 * both inflate variants build the tree and pass it to bind, which checks and casts that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class EditorBackgroundBinding {
    private final RelativeLayout rootView;

    private EditorBackgroundBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EditorBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editorbackground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorBackgroundBinding bind(View rootView) {
        // A null root fails here with the message rootView; a root of another class throws
        // ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EditorBackgroundBinding((RelativeLayout) rootView);
    }
}
