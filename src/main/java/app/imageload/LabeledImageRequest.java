/*
 * Request whose view is the image_item layout: the tag set with setTag becomes the label text, and
 * the view with ViewIds.image is loaded through loadInto.
 */
package app.imageload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import res.Layouts;
import res.ViewIds;

public class LabeledImageRequest extends ImageRequest{


    public LabeledImageRequest(Context ctx)
    {
        super(ctx);

    }
    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(Layouts.image_item, null);
        AppCompatImageView icon = view.findViewById(ViewIds.image);
        AppCompatTextView title = view.findViewById(ViewIds.label);
        title.setText(getTag());

        loadInto(view,icon);
        return view;
    }

}
