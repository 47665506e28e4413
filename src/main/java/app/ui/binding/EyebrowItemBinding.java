/*
 * Holds final references to the two ImageViews of the item layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.item_select_eyebrow and
 * hands it to bind. bind finds both children by ID and wraps them with the root, or throws naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class EyebrowItemBinding {

    private final FrameLayout rootView;

    public final ImageView eyeBrowImg;

    public final ImageView noEyeBrowImg;

    private EyebrowItemBinding(FrameLayout rootView, ImageView eyeBrowImg, ImageView noEyeBrowImg) {
        this.rootView = rootView;
        this.eyeBrowImg = eyeBrowImg;
        this.noEyeBrowImg = noEyeBrowImg;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static EyebrowItemBinding bind(View rootView) {
        int id = R.id.eyeBrowImg;
        ImageView eyeBrowImg;

        eyeBrowImg = ViewBindings.findChildViewById(rootView, id);

        if (eyeBrowImg != null) {
            id = R.id.noEyeBrowImg;
            ImageView noEyeBrowImg;

            noEyeBrowImg = ViewBindings.findChildViewById(rootView, id);

            if (noEyeBrowImg != null) {
                return new EyebrowItemBinding((FrameLayout) rootView, eyeBrowImg, noEyeBrowImg);
            }
        }
        // id still holds the lookup that failed, so the message names exactly that view; for
        // example, it names eyeBrowImg when the first search returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EyebrowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root rather than parent,
        // so bind always receives the item itself.
        View root = inflater.inflate(R.layout.item_select_eyebrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
