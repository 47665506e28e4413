/*
 * A Robolectric shadow for MediaStore.Images.Media. Its getBitmap opens the uri through the given
 * resolver, decodes the stream with BitmapFactory and closes it afterwards. A stream BitmapFactory
 * cannot decode yields null.
 */
package com.melbevo.eyelenz.eyefilter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Robolectric's MediaStore gives a blank 100x100 bitmap; this decodes the picture the uri names. */
@Implements(MediaStore.Images.Media.class)
public class ShadowDecodingMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
