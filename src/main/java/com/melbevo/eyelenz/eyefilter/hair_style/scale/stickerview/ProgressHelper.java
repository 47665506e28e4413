/*
 * Tracks one ProgressDialog in a static field. show first hides any earlier dialog, then shows a
 * new one that cannot be cancelled. hide dismisses the dialog if it is still showing and always
 * drops the reference.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.app.Activity;
import android.app.ProgressDialog;

/** A single "Loading" spinner shown while the sticker lists are read. */
public class ProgressHelper {
    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        hide();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
