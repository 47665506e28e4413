package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless, so one shared instance serves every dialog.
 */
final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        // Only the back key dismisses, and failures while dismissing are ignored.
        if (i == KeyEvent.KEYCODE_BACK) {
            try {
                dialogInterface.dismiss();
            } catch (Exception e) {

            }
        }

        // Returns true for every key, so the dialog consumes all key events, not just back.
        return true;
    }
}
