// Stand-in for spots-dialog 1.1's SpotsDialog.Builder (Central serves only 0.4/0.7, which have no Builder):
// build() gives a plain spinner dialog whose message may be set before it is shown.
package dmax.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class SpotsDialog {
    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
