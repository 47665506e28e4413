package com.melbevo.eyelenz.eyefilter.utils.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The one helper for picked image files: the uri a screen loads a picked file from, and the
 * crop screen's mode (0: return to the caller, 1: shapes, 2: stickers) while it runs.
 */
public class ImageFileHelper {
    public static int typeActivity;

    public static Uri toUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
