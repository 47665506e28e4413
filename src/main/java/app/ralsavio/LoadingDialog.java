package app.ralsavio;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's one progress dialog with a changing message (assets download, video loading).
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
