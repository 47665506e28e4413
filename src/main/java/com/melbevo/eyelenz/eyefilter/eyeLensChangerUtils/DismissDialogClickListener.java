/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked; the
 * tutorial dialogs attach it to their close button.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
