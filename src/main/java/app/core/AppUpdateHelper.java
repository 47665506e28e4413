/*
 * Checks Google Play for an app update and, when one is offered, starts the in-app update flow for
 * the activity, reporting it with a fixed request code. The file also holds small UI helpers. One
 * disables a view for one second to block double taps. One logs an event under a screen tag
 * through Timber. One shows a remove-ads dialog whose buy button runs a caller-supplied action.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public abstract class AppUpdateHelper {
    /**
     * Passed to startUpdateFlowForResult. The activity matches the flow's result by this code.
     */
    private static int UPDATE_REQUEST_CODE = 1100;

    public static final void checkForAppUpdate(final Activity activity) {
        // A new manager is created on each call. The info request is asynchronous, and only its
        // success listener is attached, so a failed lookup does nothing.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Starts the update flow when an update of type 1 is available
        final class UpdateInfoHandler extends Lambda implements Function1 {
            UpdateInfoHandler() {
                super(1);
            }

            public final void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
                // Both the availability code and the allowed update type must match before the
                // flow starts. Any other combination is ignored silently.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, AppUpdateHelper.getUpdateRequestCode());
                    // The toast follows the flow start call, not its outcome.
                    Toast.makeText(activity, "Update is available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onUpdateInfo((AppUpdateInfo) obj);
                return Unit.INSTANCE;
            }
        }
        // Wraps the handler as a Function1 so the success listener can hand it the untyped result
        // through invokeCallback.
        final Function1 updateInfoHandler = new UpdateInfoHandler();
        appUpdateInfoTask.addOnSuccessListener(obj -> AppUpdateHelper.invokeCallback(updateInfoHandler, obj));
    }

    private static final void invokeCallback(Function1 callback, Object obj) {
        callback.invoke(obj);
    }

    public static final int getUpdateRequestCode() {
        return UPDATE_REQUEST_CODE;
    }

    public static final void logScreenEvent(String scrName, String eventTag) {
        Timber.tag(scrName).i(eventTag);
    }

    /**
     * Disables the view at once and re-enables it 1000 ms later through the view's own message
     * queue. Taps during that second are not delivered, because the view is disabled.
     */
    public static final void preventDoubleClick(final View view) {
        try {
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    reenableView(view);
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void reenableView(View view) {
        view.setEnabled(true);
    }

    // Shows the remove-ads price with a buy button that runs positiveCallBack
    public static final void showPurchaseDialog(Activity activity, String txt_price, boolean z, Function0 positiveCallBack) {
        if (activity.isFinishing()) {
            return;
        }
        // The cancel button has no listener, so it only closes the dialog. Only the buy button
        // runs positiveCallBack.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.txt_remove_ads)
                .setMessage(txt_price)
                .setPositiveButton(R.string.txt_buy, (dialog, which) -> positiveCallBack.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showPurchaseDialog$default(Activity activity, String txt_price, boolean z, Function0 positiveCallBack, int i, Object obj) {
        // If bit 2 of the mask i is set, z is replaced by false. Otherwise the given z is kept.
        // For example, i = 2 passes false, and i = 0 passes z unchanged.
        showPurchaseDialog(activity, txt_price, (i & 2) != 0 ? false : z, positiveCallBack);
    }
}
