/*
 * This activity shows a cropped image around each eye so the user can mark an iris on each crop,
 * then sends full-image coordinates on to ActivityLocateLids. onCreate reads the image path and
 * two eye points from the launching intent and registers a receiver that closes the screen. Each
 * onResume starts a coroutine that derives one crop rectangle per eye from the distance between
 * the eyes and decodes both regions off the main thread. It then passes the bitmaps and rectangles
 * to onIrisImagesReady on the main thread. ButtonDoneOnClick depends on the rectangles stored
 * there, so it does nothing until a load has finished.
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
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R

import app.ui.binding.ActivityLocateIrisBinding
import app.util.AndroidUtils
import app.util.BitmapLoader
import common.BaseActivity
import app.util.PointUtils
import app.ui.styles.PreferenceStore
import app.ralsavio.AppLog
import app.ralsavio.MemoryLimit

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class ActivityLocateIris constructor() : BaseActivity() {
    /**
     * Holds the inflated view binding; it is assigned in createContentView, and getRoot is then
     * returned as the activity's content view.
     */
    private var binding: ActivityLocateIrisBinding? = null
    override fun createContentView(): View {
        binding = ActivityLocateIrisBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun getTagName(): String {
        return "ActivityLocateIris"
    }

    private val activityName: String = "ActivityLocateIris"

    /**
     * Category passed to every AppLog.logEvent call in this class; it differs from the name
     * returned by getTagName.
     */
    private var tag: String = "ActivityBase"

    /**
     * Closes this screen with the slide-back animation when a broadcast with action
     * "finish_activity" arrives. Any sender of that action can therefore dismiss it while it sits
     * on the back stack.
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            Log.d("TAG", "onReceive: ")
            val action: String? = intent.getAction()
            // action is nullable; Kotlin's equals on a nullable String returns false for null
            // instead of throwing.
            if (action.equals("finish_activity")) {
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad placeholder is made visible only when the callback reports isShowing as true;
        // otherwise it keeps its layout visibility.
        MyAdsManager.getInstance().showNativeAd(
            this, getString(R.string.StepNative),
            getString(R.string.Facebook_NativeBanner_ID),
            findViewById(R.id.adPlaceHolder),
            R.layout.admob_native_banner,
            R.layout.native_banner_facebook_eye_color_modelx, true, 2
        ) { _, isShowing ->
            if (isShowing)
                findViewById<FrameLayout>(R.id.adPlaceHolder).setVisibility(
                    View.VISIBLE
                )
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }


        // The first-run tutorial is posted to the main looper and runs 250 ms later, not inside
        // onCreate itself.
        val mainHandler = Handler(Looper.getMainLooper())
        val windowRunnable = Runnable {
            showFirstTimeTutorial(
                this@ActivityLocateIris
            )
        }
        mainHandler.postDelayed(windowRunnable, 250)

        // A missing canvas is only logged here; onIrisImagesReady and ButtonDoneOnClick check
        // again and return early.
        this.leftCanvas = findViewById<ImageViewLocateIris?>(R.id.canvas_left)
        this.rightCanvas = findViewById<ImageViewLocateIris?>(R.id.canvas_right)
        if (this.leftCanvas == null) {
            AppLog.logEvent(this.tag, "CanvasNullL", this)
        }
        if (this.rightCanvas == null) {
            AppLog.logEvent(this.tag, "CanvasNullR", this)
        }

        // Extras read are iin_imfile (image path), iin_leyept and iin_reyept (eye points). Missing
        // values are logged but do not stop the screen from loading.
        val intent = getIntent()
        this.imagePath = intent.getStringExtra("iin_imfile")
        this.leftEyePoint = intent.getParcelableExtra<PointF?>("iin_leyept")
        this.rightEyePoint = intent.getParcelableExtra<PointF?>("iin_reyept")
        if (this.imagePath == null || this.imagePath == "") {
            AppLog.logEvent(this.tag, "IntentNullFile", this)
        }
        if (this.leftEyePoint == null) {
            AppLog.logEvent(this.tag, "IntentNullEyeL", this)
        }
        if (this.rightEyePoint == null) {
            AppLog.logEvent(this.tag, "IntentNullEyeR", this)
        }
        // On API 33 and later, registration uses RECEIVER_NOT_EXPORTED, so only broadcasts from
        // this app reach the receiver. The registration must stay paired with unregisterReceiver
        // in onDestroy, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this, finishReceiver, IntentFilter("finish_activity"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.menu_activity_locateeyes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the screen with the back animation, action_done runs ButtonDoneOnClick, and
     * action_Info opens the tutorial without checking the first-run flag. The superclass result is
     * returned in every case.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        } else if (id == R.id.action_done) {
            this.ButtonDoneOnClick(item)
        } else if (id == R.id.action_Info) {
            showTutorialDialog(R.layout.dailog_toturial_1)
        }
        return super.onOptionsItemSelected(item)
    }

    fun ButtonDoneOnClick(item: MenuItem?) {
        // Returns silently until onIrisImagesReady has stored both rectangles, that is, until the
        // background decode has delivered its images.
        if (this.leftCanvas == null || this.rightCanvas == null) {
            AppLog.logEvent(this.tag, "OnDoneCanvasNull", this)
            return
        }
        if (this.leftRoi == null || this.rightRoi == null) {
            return
        }

        // These points are in the coordinates of the displayed crops, so each must be mapped with
        // the rectangle of its own eye.
        val leftCenterMapped = this.leftCanvas!!.centerPoint
        val leftEdgeMapped = this.leftCanvas!!.edgePoint
        val rightCenterMapped = this.rightCanvas!!.centerPoint
        val rightEdgeMapped = this.rightCanvas!!.edgePoint
        if (leftCenterMapped == null || rightCenterMapped == null
            || leftEdgeMapped == null || rightEdgeMapped == null
        ) {
            AppLog.logEvent(this.tag, "OnDonePtsNull", this)
            return
        }

        var leftCenterOrig = PointF()
        var leftEdgeOrig = PointF()
        var rightCenterOrig = PointF()
        var rightEdgeOrig = PointF()

        //Get origin image size
        val origImSize = BitmapLoader.getImageSize(this.imagePath)
        // A failed size read is only logged; origImSize is still passed to mapPoint below.
        if (origImSize == null || origImSize.x <= 0 || origImSize.y <= 0) {
            AppLog.logEvent(this.tag, "GetImSizeFail", this)
        }
        //Map back to the original size of the image
        leftCenterOrig = PointUtils.mapPoint(leftCenterMapped, this.leftRoi, origImSize)
        leftEdgeOrig = PointUtils.mapPoint(leftEdgeMapped, this.leftRoi, origImSize)
        rightCenterOrig = PointUtils.mapPoint(rightCenterMapped, this.rightRoi, origImSize)
        rightEdgeOrig = PointUtils.mapPoint(rightEdgeMapped, this.rightRoi, origImSize)
        //Continue to the eyelid step
        val intentResult = Intent(this, ActivityLocateLids::class.java)
        intentResult.putExtra("iin_imfile", this.imagePath)
        intentResult.putExtra("iin_leyepc", leftCenterOrig)
        intentResult.putExtra("iin_reyepc", rightCenterOrig)
        intentResult.putExtra("iin_leyepedge", leftEdgeOrig)
        intentResult.putExtra("iin_reyepedge", rightEdgeOrig)
        startActivity(intentResult)
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss can raise once
     * instance state has been saved.
     */
    override fun onPause() {
        val fragment = this.dialogFragment
        if (fragment != null) {
            fragment.dismissAllowingStateLoss()
        }

        this.DismissProgressDialog()

        super.onPause()
    }

    /**
     * progressDialog lives in the companion object, so it is shared by every instance of this
     * activity. Exceptions from dismiss are logged, and the reference is cleared in finally
     * whatever happens.
     */
    fun DismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing()) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: IllegalArgumentException) {
            AppLog.logEvent(this.tag, "DismissProgressDialog", this)
        } catch (e: Exception) {
            AppLog.logEvent(this.tag, "DismissProgressDialog2", this)
        } finally {
            progressDialog = null
        }
    }

    /**
     * The decode runs on every resume, including a return from ActivityLocateLids, so the
     * rectangles and canvas bitmaps are rebuilt each time.
     */
    override fun onResume() {
        super.onResume()

        //Get screen size
        val screenSize = AndroidUtils.getScreenSize(this)
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y
        //Start background analysis task
        this.launchIrisLocating(
            screenWidth,
            screenHeight,
            this.imagePath,
            this.leftEyePoint,
            this.rightEyePoint
        )
    }

    private fun launchIrisLocating(
        screenWidth: Int, screenHeight: Int,
        filePath: String?, ptLeftEye: PointF?, ptRightEye: PointF?
    ) {
        // Caps the pixel budget passed to decodeRegion. For example, a 1080x2340 screen gives
        // 2,527,200 pixels, which is clamped to 2,250,000.
        val DECODE_IMAGE_LIMIT_PIXELS = 2250000

        //.Spin up the background thread, ended with the screen
        lifecycleScope.launch(Dispatchers.IO) {

            //1.Inspect images,Estimate scaling factor
            var pixels = screenWidth * screenHeight
            if (pixels > DECODE_IMAGE_LIMIT_PIXELS) {
                pixels = DECODE_IMAGE_LIMIT_PIXELS
            }

            val memlimit = MemoryLimit.getMaxBitmapPixels()

            //Guess the cropping size of the eyes//////////////////////////////////////////
            //Get the original size of the image.
            val imSizes = BitmapLoader.getImageSize(filePath)
            var roiLeftEye: Rect? = null
            var roiRightEye: Rect? = null
            // If the image size cannot be read, both rectangles stay null, and null is what
            // decodeRegion and onIrisImagesReady receive.
            if (imSizes != null && imSizes.x > 0 && imSizes.y > 0) {
                //Calcular los puntos mapeados de los ojos
                val ptLeftEyeMapped =
                    PointUtils.scalePoint(ptLeftEye, imSizes.x, imSizes.y)
                val ptRightEyeMapped =
                    PointUtils.scalePoint(ptRightEye, imSizes.x, imSizes.y)

                //Calculate the bounding rectangle of the enlarged iris from two points
                val roiSizeFactor = 0.6f //60%
                val distanceX = ptLeftEyeMapped!!.x - ptRightEyeMapped!!.x
                val distanceY = ptLeftEyeMapped.y - ptRightEyeMapped.y
                val irisDistance =
                    sqrt((distanceX * distanceX + distanceY * distanceY).toDouble()).toFloat()
                val irisRoiWidth = irisDistance * roiSizeFactor
                val irisRoiHeight = 0.666f * irisRoiWidth
                val irisRoiHWidth = (irisRoiWidth / 2.0f).toInt()
                val irisRoiHHeight = (irisRoiHeight / 2.0f).toInt()

                roiLeftEye = Rect()
                roiLeftEye.left = ptLeftEyeMapped.x.toInt() - irisRoiHWidth
                roiLeftEye.right = ptLeftEyeMapped.x.toInt() + irisRoiHWidth
                roiLeftEye.top = ptLeftEyeMapped.y.toInt() - irisRoiHHeight
                roiLeftEye.bottom = ptLeftEyeMapped.y.toInt() + irisRoiHHeight
                //adjust boundaries
                if (roiLeftEye.left < 0) roiLeftEye.left = 0
                if (roiLeftEye.top < 0) roiLeftEye.top = 0
                if (roiLeftEye.right > imSizes.x - 1) roiLeftEye.right = imSizes.x - 1
                if (roiLeftEye.bottom > imSizes.y - 1) roiLeftEye.bottom = imSizes.y - 1

                // Uses the same half sizes as the left eye, so both crops have equal size before
                // clamping.
                roiRightEye = Rect()
                roiRightEye.left = ptRightEyeMapped.x.toInt() - irisRoiHWidth
                roiRightEye.right = ptRightEyeMapped.x.toInt() + irisRoiHWidth
                roiRightEye.top = ptRightEyeMapped.y.toInt() - irisRoiHHeight
                roiRightEye.bottom = ptRightEyeMapped.y.toInt() + irisRoiHHeight
                //adjust boundaries
                if (roiRightEye.left < 0) roiRightEye.left = 0
                if (roiRightEye.top < 0) roiRightEye.top = 0
                if (roiRightEye.right > imSizes.x - 1) roiRightEye.right = imSizes.x - 1
                if (roiRightEye.bottom > imSizes.y - 1) roiRightEye.bottom = imSizes.y - 1
            } //end of image size
            ////////////////////////////////////////////////////////////////////////////
            val preferredColorFormat = Bitmap.Config.RGB_565
            // Both regions are decoded one after the other on the IO thread, each against the same
            // pixel and memory limits.
            val biRight = BitmapLoader.decodeRegion(
                filePath,
                roiRightEye, pixels, memlimit, false, preferredColorFormat
            )
            val biLeft = BitmapLoader.decodeRegion(
                filePath,
                roiLeftEye, pixels, memlimit, false,
                preferredColorFormat
            )

            //END OF THE BACKGROUND THREAD
            //.Spin down the background thread

            //.Spin up the foreground thread
            launch(Dispatchers.Main) {
                onIrisImagesReady(
                    biLeft!!.bitmap,
                    biRight!!.bitmap, roiLeftEye, roiRightEye
                )
            }
        }
    }

    /**
     * Views that display the eye crops; they supply centerPoint and edgePoint when Done is
     * pressed.
     */
    private var leftCanvas: ImageViewLocateIris? = null
    private var rightCanvas: ImageViewLocateIris? = null

    //States
    private var imagePath: String? = null
    private var leftEyePoint: PointF? = null
    private var rightEyePoint: PointF? = null
    /**
     * Assigned only in onIrisImagesReady; while they are null, ButtonDoneOnClick ignores Done.
     */
    private var leftRoi: Rect? = null
    private var rightRoi: Rect? = null
    /**
     * Checks bitmaps, then rectangles, then canvases, returning at the first null. The rectangles
     * are stored before setBitmap runs, so Done works even if setBitmap returns false.
     */
    fun onIrisImagesReady(
        leftBitmap: Bitmap?, rightBitmap: Bitmap?,
        roiLeft: Rect?, roiRight: Rect?
    ) {
        if (leftBitmap == null || rightBitmap == null) {
            AppLog.logEvent(this.tag, "BitmapNull", this)
            return
        }

        if (roiLeft == null || roiRight == null) {
            AppLog.logEvent(this.tag, "ROINull", this)
            return
        }

        val mImLeftCanvas = this.leftCanvas
        val mImRightCanvas = this.rightCanvas
        if (mImLeftCanvas == null || mImRightCanvas == null) {
            AppLog.logEvent(this.tag, "ImageCanvasNull", this)
            return
        }

        this.leftRoi = roiLeft
        this.rightRoi = roiRight

        if (!mImLeftCanvas.setBitmap(leftBitmap)) {
            AppLog.logEvent(this.tag, "setImageleftnull", this)
        }
        if (!mImRightCanvas.setBitmap(rightBitmap)) {
            AppLog.logEvent(this.tag, "setImagerightnull", this)
        }
        //Mostrar mensaje de óvulo la primera vez
        val prefs = getSharedPreferences("neprefs", MODE_PRIVATE)
        if (prefs.getBoolean("bLocIrisFirstTime", true) == true) {
            prefs.edit().putBoolean("bLocIrisFirstTime", false).apply()
            showFirstTimeHint()
        }
    }

    fun showFirstTimeHint() {
    }

    /**
     * Each canvas is detached from its bitmap before the bitmap is recycled, so the view never
     * draws a recycled bitmap. Any exception skips the rest of the block, including the right
     * canvas; the receiver is still unregistered afterwards.
     */
    override fun onDestroy() {
        try {
            var btmCanvas = this.leftCanvas!!.drawable as BitmapDrawable?
            if (this.leftCanvas != null && btmCanvas != null) {
                btmCanvas = this.leftCanvas!!.drawable as BitmapDrawable
                val bitmap = btmCanvas.getBitmap()
                this.leftCanvas!!.setImageDrawable(null)
                this.leftCanvas!!.setImageBitmap(null)
                if (bitmap != null) {
                    bitmap.recycle()
                }
            }
            val btmCanvasRight = this.rightCanvas?.drawable as BitmapDrawable
            if (this.rightCanvas != null) {
                val bitmap = btmCanvasRight.getBitmap()
                this.rightCanvas!!.setImageDrawable(null)
                this.rightCanvas!!.setImageBitmap(null)
                if (bitmap != null) {
                    bitmap.recycle()
                }
            }
        } catch (e: Exception) {
            //pass
        }

        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /**
     * Any exception while building or showing the dialog is swallowed, so a bad layout simply
     * shows nothing.
     */
    fun showTutorialDialog(layout: Int) {
        try {
            val inflater = LayoutInflater.from(this)
            val mDialogView = inflater.inflate(layout, null)

            val dialog = Dialog(this, R.style.MyAlertDialogStyle)
            dialog.setContentView(mDialogView)
            dialog.show()

            val displayMetrics = this.getResources().getDisplayMetrics()
            val mWidth = displayMetrics.widthPixels // in pixel
            val mHeight = displayMetrics.heightPixels

            // The window is first given half the screen width and height; setLayout below then
            // replaces those values with MATCH_PARENT.
            val w = (mWidth * 0.5).toInt()
            val h = (mHeight * 0.5).toInt()

            val lp = dialog.getWindow()!!.getAttributes()
            lp.width = w
            lp.height = h

            dialog.setCanceledOnTouchOutside(true)
            dialog.getWindow()!!.setAttributes(lp)

            dialog.getWindow()!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.getWindow()!!.setGravity(Gravity.CENTER)

            dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)


            // The layout must contain a Button with id mDone; findViewById returning null would
            // throw and be caught by the outer handler.
            val ok = mDialogView.findViewById<Button>(R.id.mDone)
            ok.setOnClickListener(View.OnClickListener { view ->
                dialog.dismiss()
            })
            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(
                    dialog: DialogInterface?,
                    keyCode: Int,
                    event: KeyEvent
                ): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Timber.tag("rate_us_back_btn_click").d("Main screen rate us back btn is click")
                        if (!this@ActivityLocateIris.isFinishing()) {
                            dialog!!.dismiss()
                        }
                        return true
                    }
                    return false
                }
            })



            // This listener replaces the one set above, so only this one is active. It dismisses
            // on Back and returns true for every key, consuming all key events while the dialog is
            // shown.
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dialogInterface.dismiss()
                    } catch (e: Exception) {
                    }
                }
                true
            }


            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The PreferenceStore flag "dailog_toturial_1" is set right after the dialog is shown, so
     * later calls skip it. The Info menu item bypasses this check.
     */
    private fun showFirstTimeTutorial(mContext: ActivityLocateIris) {
        if (!PreferenceStore.getInstance(mContext).getBoolean("dailog_toturial_1")) {
            mContext.showTutorialDialog(R.layout.dailog_toturial_1)
            PreferenceStore.getInstance(mContext).putBoolean("dailog_toturial_1", true)
        }
    }

    /**
     * Dismissed in onPause when it is not null.
     */
    private var dialogFragment: DialogFragment? = null

    companion object {
        /**
         * A single instance shared by all ActivityLocateIris objects; DismissProgressDialog in one
         * instance clears it for all of them.
         */
        private var progressDialog: ProgressDialog? = null
    }
}
