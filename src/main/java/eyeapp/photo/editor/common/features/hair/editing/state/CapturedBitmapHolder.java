package eyeapp.photo.editor.common.features.hair.editing.state;

import android.graphics.Bitmap;

/**
 * Hands pictures between the hair screens: the cropped photo (cropper -> editors), the composed
 * result (editors -> SaveActivity) and the tapped position (MyGallery11 -> ViewImage).
 */
public class CapturedBitmapHolder {
    public static Bitmap sourceBitmap;
    public static Bitmap capturedBitmap;
    public static int selectedPosition;
}
