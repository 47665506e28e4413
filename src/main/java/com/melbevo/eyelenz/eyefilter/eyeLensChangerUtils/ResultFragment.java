/*
 * The host sets each eye's mask and centre and the photo uri before updateResult or onCreateView
 * runs. updateResult takes MainWorkingActivity_New.sharedBitmap, or else decodes the uri at
 * ScreenSize, which must already hold the screen size. It then paints both masks as lenses on a
 * copy and keeps that copy in result. onCreateView sizes the image to the full screen width and
 * 80% of its height, then shows a kept result or builds one.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.config.ScreenSize;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.LoadImage_New;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * The last step of the manual lens flow: the photo with a lens drawn through each eye's mask,
 * centred where the user put the iris (photo pixels).
 */
public class ResultFragment extends Fragment {
    private static final int LENS_COLOR = 0xFF1E88E5;
    private static final int LENS_ALPHA = 150;

    private Bitmap leftMask;
    private Bitmap rightMask;
    private float leftX, leftY, rightX, rightY;
    private Uri imageUri;
    private Bitmap result;
    private ImageView resultView;

    public void setLeftEye(Bitmap mask, float x, float y) {
        leftMask = mask;
        leftX = x;
        leftY = y;
    }

    public void setRightEye(Bitmap mask, float x, float y) {
        rightMask = mask;
        rightX = x;
        rightY = y;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /** Draws the lenses on the photo; shown at once if the view is there, else when it is made. */
    public void updateResult() {
        Bitmap photo = MainWorkingActivity_New.sharedBitmap;
        if (photo == null && imageUri != null && getContext() != null) {
            photo = LoadImage_New.decodeSampledBitmapFromUri(getContext(), imageUri, ScreenSize.width, ScreenSize.height);
        }
        // With neither a shared bitmap nor a decodable uri, nothing is drawn and any earlier
        // result stays.
        if (photo == null) return;
        // The mutable copy lets the Canvas draw without touching the shared or decoded photo, and
        // each call starts from a fresh copy, so lenses never pile up.
        result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint lens = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN gives every mask pixel LENS_COLOR but keeps the mask's own alpha, so only the
        // mask's opaque shape is painted, and setAlpha(150) lays it at 150/255 opacity.
        lens.setColorFilter(new PorterDuffColorFilter(LENS_COLOR, PorterDuff.Mode.SRC_IN));
        lens.setAlpha(LENS_ALPHA);
        drawLens(canvas, leftMask, leftX, leftY, lens);
        drawLens(canvas, rightMask, rightX, rightY, lens);
        if (resultView != null) resultView.setImageBitmap(result);
    }

    /**
     * Draws the mask at its own size centred on (x, y) and skips the eye when the mask is null.
     * For example, a 40 by 40 mask at (200, 150) fills (180, 130)-(220, 170).
     */
    private static void drawLens(Canvas canvas, Bitmap mask, float x, float y, Paint lens) {
        if (mask == null) return;
        float w = mask.getWidth() / 2f, h = mask.getHeight() / 2f;
        canvas.drawBitmap(mask, null, new RectF(x - w, y - h, x + w, y + h), lens);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_new, container, false);
        resultView = view.findViewById(R.id.result_image);
        resultView.setLayoutParams(new FrameLayout.LayoutParams(ScreenSize.width, (int) (ScreenSize.height * 0.8f)));
        // A result built before the view existed, or before the view was recreated, is reused
        // instead of being drawn again.
        if (result == null) updateResult();
        else resultView.setImageBitmap(result);
        return view;
    }
}
