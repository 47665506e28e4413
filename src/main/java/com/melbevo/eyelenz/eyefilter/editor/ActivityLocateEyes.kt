/*
 * Lets the user mark both eyes on a photo and then moves on to the iris step. Each time the screen
 * resumes, it decodes the image in the background with a pixel cap and passes it to the
 * ImageViewLocateEyes canvas. On the done action, it orders the two points by x, checks that they
 * lie far enough apart, and starts ActivityLocateIris with the file path and both points. A
 * receiver registered in onCreate and unregistered in onDestroy closes the screen on a
 * "finish_activity" broadcast. A tutorial dialog appears once, 250 ms after creation, and again
 * whenever the Info action is chosen.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.app.Dialog
import android.app.DialogFragment
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityLocateEyesBinding
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import app.ralsavio.AppLog
import app.ralsavio.MemoryLimit
import app.core.AppDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.styles.PreferenceStore
import app.util.AndroidUtils
import app.util.BitmapLoader
import common.BaseActivity
import app.util.BitmapInfo
import java.io.File

class ActivityLocateEyes : BaseActivity() {

    private var binding: ActivityLocateEyesBinding? = null
    private val tag = "ActivityLocateEyes"
    /**
     * Used as the AppLog tag for every failure this screen records.
     */
    private var logTag = "ActivityBase"
    private var canvas: ImageViewLocateEyes? = null
    private var filePath: String? = null
    private var dialogFragment: DialogFragment? = null

    override fun createContentView(): View {
        binding = ActivityLocateEyesBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getTagName(): String = tag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDialogs.applyAppLocale(this@ActivityLocateEyes)

        MyAdsManager.getInstance().showNativeAd(
            this,
            getString(R.string.StepNative),
            getString(R.string.Facebook_NativeBanner_ID),
            findViewById<FrameLayout>(R.id.adPlaceHolder),
            com.nextgen.eye.color.changer.lense.photoeditor.R.layout.admob_native_banner,
            com.nextgen.eye.color.changer.lense.photoeditor.R.layout.native_banner_facebook_eye_color_modelx,
            true, 2
        ) { result, isAdLoaded ->
            if (isAdLoaded) {
                findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
            }
        }

        // The delay lets the first layout pass finish before the tutorial dialog is shown over it.
        Handler(Looper.getMainLooper()).postDelayed({
            showTutorialIfFirstRun(this@ActivityLocateEyes)
        }, 250)

        (findViewById<View>(R.id.toolbar) as Toolbar).inflateMenu(R.menu.menu_activity_locateeyes)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.canvas = findViewById<View>(R.id.canvas) as ImageViewLocateEyes
        this.filePath = this.intent.getStringExtra("iin_imfile")

        // The image loaded on each resume and passed on to the iris screen is this fixed file
        // under the app's cache directory.
        this.filePath = File(this.cacheDir, "CroppedImages/cropimage_.png").path

        // Register the BroadcastReceiver
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver must declare whether it is exported. Marking it not
            // exported means only broadcasts sent from within this app reach it.
            ContextCompat.registerReceiver(this, finishReceiver, IntentFilter("finish_activity"), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(this.finishReceiver, IntentFilter("finish_activity"))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_locateeyes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(finishReceiver)
        try {
            // When the canvas is null or holds no BitmapDrawable, the cast throws and the catch
            // below skips the cleanup quietly.
            val drawable: BitmapDrawable = this.canvas!!.drawable as BitmapDrawable
            if (this.canvas != null) {
                val bitmap: Bitmap? = drawable.bitmap
                // The view lets go of the bitmap before it is recycled, so nothing can draw a
                // recycled bitmap.
                this.canvas!!.setImageDrawable(null)
                this.canvas!!.setImageBitmap(null)
                bitmap?.recycle()
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id != android.R.id.home) {
            if (id != R.id.action_Info) {
                if (id == R.id.action_done) {
                    this.ButtonDoneOnClick(item)
                }
            } else {
                showTutorialDialog(R.layout.dialog_toturial_0)
            }
        } else {
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }
        // The super result is returned even for ids handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        dialogFragment?.dismissAllowingStateLoss()
        this.dismissProgressDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val screenSize: Point = AndroidUtils.getScreenSize(this)
        // The image is decoded again on every resume, so a fresh copy replaces the canvas bitmap
        // after each return to this screen.
        this.launchLoadBitmap(screenSize.x, screenSize.y, this.filePath!!)
    }

    /**
     * Logs "BitmapNull" or "ImageCanvasNull" when there is nothing to show. Otherwise it hands the
     * bitmap to the canvas and returns before reaching the shared log call.
     */
    fun onBitmapLoaded(bitmap: Bitmap?) {
        var logName: String
        var logThis: String

        if (bitmap == null) {
            logName = this.logTag
            logThis = "BitmapNull"
        } else if (this.canvas != null) {
            if (!this.canvas!!.setEditBitmap(bitmap)) {
                AppLog.log(logTag, "setImagenull", this)
            }


            val prefs = getSharedPreferences("neprefs", MODE_PRIVATE)
            // The flag defaults to true, so onFirstRunFinished runs only on the first load ever to
            // reach a non-null canvas, even if setEditBitmap reported failure.
            if (prefs.getBoolean("bLocEyeFirstTime", true)) {
                prefs.edit().putBoolean("bLocEyeFirstTime", false).apply()
                onFirstRunFinished()
            }

            return
        } else {
            logName = this.logTag
            logThis = "ImageCanvasNull"
        }
        AppLog.log(logName, logThis, this)
    }

    fun dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            AppLog.log(logTag, "DismissProgressDialog", this)
        } catch (e: Exception) {
            AppLog.log(logTag, "DismissProgressDialog2", this)
        } finally {
            // The field is cleared even when dismiss throws, so a later call does not try to
            // dismiss the same dialog again.
            progressDialog = null
        }
    }

    fun showTutorialDialog(layout: Int) {
        try {
            val inflater: LayoutInflater = LayoutInflater.from(this)
            val dialogView: View? = inflater.inflate(layout, null)

            val dialog = Dialog(this, R.style.MyAlertDialogStyle)
            dialog.setContentView(dialogView!!)
            dialog.show()
            val width = (resources.displayMetrics.widthPixels * 0.5).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.5).toInt()
            val lp = dialog.window?.attributes

            lp!!.width = width
            lp.height = height
            // Tapping outside the dialog or pressing its mDone button dismisses it. Any exception
            // while building or showing it is swallowed, so the screen itself keeps running.
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setAttributes(lp)
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialogView.findViewById<Button>(R.id.mDone).setOnClickListener { dismissDialogOnClick(dialog, it) }
            dialog.setOnKeyListener { di: DialogInterface, i: Int, k: KeyEvent? ->
                onDialogBackKey(
                    this,
                    di,
                    i,
                    k
                )
            }

            dialog.setOnKeyListener { di: DialogInterface, i: Int, k: KeyEvent? ->
                onDialogKeyDismiss(di, i, k)
            }

            dialog.show()
        } catch (e: java.lang.Exception) {
        }
    }

    fun ButtonDoneOnClick(item: MenuItem?) {
        if (this.canvas == null) {
            AppLog.log(logTag, "OnDoneCanvasNull", this)
        } else {
            var leftEye: PointF? = this.canvas!!.leftEye
            var rightEye: PointF? = this.canvas!!.rightEye
            if (leftEye == null || rightEye == null) {
                AppLog.log(logTag, "OnDoneEyesNull", this)
            } else {
                // Swapping ensures leftEye is the point with the smaller x. For example, left
                // (300,200) and right (120,210) become left (120,210) and right (300,200).
                if (leftEye.x > rightEye.x) {
                    val pointF: PointF = leftEye
                    leftEye = rightEye
                    rightEye = pointF
                }

                val imageWidth: Int = this.canvas!!.imageWidth
                val imageHeight: Int = this.canvas!!.imageHeight

                // The points go through ImageViewLocateEyes.scalePoint, and the distance between
                // the results must exceed 10. For example, (100,50) and (106,58) give sqrt(36+64)
                // = 10, which is rejected. If either image dimension is 0 or less, the check is
                // skipped and the points are accepted.
                val isEyeDistanceValid = if (imageWidth > 0 && imageHeight > 0) {
                    val scaledLeftEye = ImageViewLocateEyes.scalePoint(leftEye!!, imageWidth, imageHeight)
                    val scaledRightEye = ImageViewLocateEyes.scalePoint(rightEye!!, imageWidth, imageHeight)

                    val deltaX = scaledLeftEye.x - scaledRightEye.x
                    val deltaY = scaledLeftEye.y - scaledRightEye.y

                    val distance = Math.sqrt((deltaX * deltaX + deltaY * deltaY).toDouble())
                    distance > 10
                } else {
                    true
                }
                if (!isEyeDistanceValid) {
                    AppLog.log(
                        logTag, "EyeDist:" + leftEye.x + "," + rightEye.x + "," + leftEye.y + "," + rightEye.y,
                        this
                    )
                    // The eye points are logged and a toast is shown, and the screen stays open so
                    // the user can move the markers.
                    AndroidUtils.showToast(getString(R.string.err_eyedist), 2, this)
                } else {
                    val intent: Intent = Intent(this, ActivityLocateIris::class.java)
                    // PointF is Parcelable, so both points travel as intent extras under the keys
                    // the iris screen reads.
                    intent.putExtra("iin_imfile", this.filePath)
                    intent.putExtra("iin_leyept", leftEye)
                    intent.putExtra("iin_reyept", rightEye)
                    this.startActivity(intent)
                    this.overridePendingTransition(R.anim.left_in, R.anim.left_out)
                }
            }
        }
    }

    // Decodes the image off the main thread, capped at 2250000 pixels, then hands it over on the main thread
    // unless the screen has been destroyed meanwhile
    private fun launchLoadBitmap(width: Int, height: Int, file: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // RGB_565 uses 2 bytes per pixel, so at the 2250000-pixel cap a decoded image needs
            // about 4.5 MB.
            val config: Bitmap.Config = Bitmap.Config.RGB_565
            val expectedPixels = width * height
            // Takes the screen's pixel count, capped at 2250000. For example, 1080x2340 gives
            // 2527200, which is capped to 2250000, while 720x1280 gives 921600, which is kept.
            val maxPixels = if (expectedPixels <= 2250000) expectedPixels else 2250000
            val res: BitmapInfo =
                BitmapLoader.loadImage(file, null, maxPixels, MemoryLimit.getMaxBitmapPixels(), false, config)
            // The child coroutine runs inside lifecycleScope, so it is cancelled along with its
            // parent when the activity is destroyed.
            launch(Dispatchers.Main) {
                val bm: Bitmap? = res.bitmap
                this@ActivityLocateEyes.onBitmapLoaded(bm)
                // got bmp
            }
        }
    }

    /**
     * A hook that runs at most once per install, right after the first successful image hand-off.
     */
    open fun onFirstRunFinished() {

    }

    /**
     * Checks the action again before closing, although the filter already admits only
     * "finish_activity".
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("finish_activity")) {
                this@ActivityLocateEyes.finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so this field is shared by every instance of the screen
         * and outlives any single activity.
         */
        private var progressDialog: ProgressDialog? = null

        private fun showTutorialIfFirstRun(activity: ActivityLocateEyes) {
            // The flag is written only after the dialog is requested. If the app dies between the
            // two steps, the tutorial is shown again on the next visit.
            if (!PreferenceStore.getInstance(activity).getBoolean("dialog_toturial_0")) {
                activity.showTutorialDialog(R.layout.dialog_toturial_0)
                PreferenceStore.getInstance(activity).putBoolean("dialog_toturial_0", true)
            }
        }

        private fun dismissDialogOnClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        private fun onDialogBackKey(
            activity: ActivityLocateEyes,
            di: DialogInterface,
            i: Int,
            k: KeyEvent?
        ): Boolean {
            // Consumes the back key and dismisses the dialog unless the activity is already
            // finishing. Any other key returns false and passes on.
            if (i == KeyEvent.KEYCODE_BACK) {
                Timber.tag("rate_us_back_btn_click")
                    .d("Main screen rate us back btn is click")
                if (!activity.isFinishing) {
                    di.dismiss()
                }
                return true
            }
            return false
        }

        private fun onDialogKeyDismiss(di: DialogInterface, i: Int, k: KeyEvent?): Boolean {
            // Returns true for every key, so all key events are consumed. Only back dismisses the
            // dialog, and any exception from dismiss is ignored.
            if (i == KeyEvent.KEYCODE_BACK) {
                try{
                    di.dismiss()
                }catch (_: Exception){}
            }
            return true
        }
    }
}
