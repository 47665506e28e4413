/*
 * Wraps the activity_editorcheekpaint layout and binds only its RelativeLayout root, which bind
 * stores twice, as rootView and as the public content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class EditorCheekPaintBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout content;

    private EditorCheekPaintBinding(RelativeLayout rootView, RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    /**
     * With a null parent the root gets no layout params from a parent and is never attached.
     */
    public static EditorCheekPaintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorCheekPaintBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editorcheekpaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorCheekPaintBinding bind(View rootView) {
        // A null root fails with the message rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // content is the root itself, so both fields always refer to one RelativeLayout.
        RelativeLayout content = (RelativeLayout) rootView;
        return new EditorCheekPaintBinding((RelativeLayout) rootView, content);
    }
}
