package ads

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import app.media.ActivityUtilsKt
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** Shows a short "loading ad" dialog, then hands the activity to [callback] if it is still alive. */
fun showAdLoadingDialog(activity: Activity, callback: (Activity) -> Unit) {
    val dialog = ProgressDialog(activity)
    dialog.setMessage(activity.getString(R.string.txt_loading_ad))
    dialog.setCancelable(false)
    dialog.show()
    Handler(Looper.getMainLooper()).postDelayed({
        if (!activity.isDestroyed) dialog.dismiss()
        ActivityUtilsKt.runIfAlive(activity, callback)
    }, 1000L)
}
