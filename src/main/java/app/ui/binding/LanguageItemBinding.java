/*
 * Gives typed access to a container, a check ImageView and a name TextView inside
 * R.layout.language_item_fragment. inflate creates the tree and passes it to bind. bind looks up
 * the three children in a fixed order and returns a holder with final fields, or throws
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class LanguageItemBinding {

    private final FrameLayout rootView;

    public final ConstraintLayout container;

    public final ImageView selectedLanguageCheck;

    public final TextView langName;

    private LanguageItemBinding(FrameLayout rootView, ConstraintLayout container,
            ImageView selectedLanguageCheck, TextView langName) {
        this.rootView = rootView;
        this.container = container;
        this.selectedLanguageCheck = selectedLanguageCheck;
        this.langName = langName;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LanguageItemBinding bind(View rootView) {
        int id = R.id.containerItem;
        ConstraintLayout container;

        // findChildViewById searches only rootView's descendants, so the root's own ID never
        // matches and the container has to sit below the FrameLayout root.
        container = ViewBindings.findChildViewById(rootView, id);

        if (container != null) {
            id = R.id.selectedLanguageCheck;
            ImageView selectedLanguageCheck;

            selectedLanguageCheck = ViewBindings.findChildViewById(rootView, id);

            if (selectedLanguageCheck != null) {
                id = R.id.txtLangName;
                TextView langName;

                langName = ViewBindings.findChildViewById(rootView, id);

                if (langName != null) {
                    // The root is cast only after all three lookups succeed, so a root that is not
                    // a FrameLayout fails here with ClassCastException rather than with the
                    // missing-view message.
                    return new LanguageItemBinding((FrameLayout) rootView, container, selectedLanguageCheck, langName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.language_item_fragment, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws; with false, a
        // non-null parent only supplies layout parameters during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
