/*
 * The screen gets the photo path plus each eye's iris centre and edge point from its intent, then
 * registers a finish_activity receiver. Each time it resumes, it builds a crop box around each eye
 * with eyeRoi, decodes both crops off the main thread, and then stores the boxes in leftRoi and
 * rightRoi and puts the crops on the two canvases on the main thread. Done works only after such a
 * load has succeeded. It maps each canvas's four lid points back through its crop box and the
 * image size into an EyePointSet and starts ActivityEditorEyeColor.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ralsavio.AppLog
import app.ralsavio.MemoryLimit
import app.ui.binding.ActivityLocateLidsBinding
import app.util.BitmapLoader
import app.util.PointUtils
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import common.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Third step of the eye-lens flow: per eye, the user drags the two corners and the top and bottom
 * of the lids around the iris found on the iris screen. Done hands the photo and all six points of
 * each eye, as fractions of the full image, to the eye-colour editor.
 */
class ActivityLocateLids : BaseActivity() {
    private var binding: ActivityLocateLidsBinding? = null
    private val tag = "ActivityLocateLids"
    private var imagePath: String? = null
    /**
     * eyeRoi multiplies these by the image width and height, so they arrive as fractions of the
     * image, not pixels.
     */
    private var leftCenter: PointF? = null
    private var rightCenter: PointF? = null
    private var leftEdge: PointF? = null
    private var rightEdge: PointF? = null
    /**
     * Crop boxes in full-image pixels, set together only when both crops decode. Done refuses to
     * run while either is null, and fill maps canvas points through them.
     */
    private var leftRoi: Rect? = null
    private var rightRoi: Rect? = null

    /**
     * Closes this screen with the backward slide on a finish_activity broadcast. It is registered
     * in onCreate and unregistered in onDestroy, and that pairing must hold, because unregistering
     * a receiver that was never registered throws.
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "finish_activity") {
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityLocateLidsBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun getTagName(): String = tag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyAdsManager.getInstance().showNativeAd(
            this, getString(R.string.StepNative), getString(R.string.Facebook_NativeBanner_ID),
            findViewById(R.id.adPlaceHolder), R.layout.admob_native_banner,
            R.layout.native_banner_facebook_eye_color_modelx, true, 2
        ) { _, isShowing ->
            if (isShowing) findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
        }
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        imagePath = intent.getStringExtra("iin_imfile")
        leftCenter = intent.getParcelableExtra("iin_leyepc")
        rightCenter = intent.getParcelableExtra("iin_reyepc")
        leftEdge = intent.getParcelableExtra("iin_leyepedge")
        rightEdge = intent.getParcelableExtra("iin_reyepedge")
        // Missing extras are only logged. onResume then skips loading for a null path, or logs
        // BitmapNull when a point is missing, and Done stops at its own null check.
        if (imagePath == null || leftCenter == null || rightCenter == null || leftEdge == null || rightEdge == null) {
            AppLog.logEvent(tag, "IntentNull", this)
        }
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED limits delivery to this
        // app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, finishReceiver, IntentFilter("finish_activity"), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so both crops are decoded again whenever the screen comes
        // back to the front.
        val path = imagePath ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val size = BitmapLoader.getImageSize(path)
            val rois = if (size == null) null else listOf(eyeRoi(leftCenter, leftEdge, size.x, size.y), eyeRoi(rightCenter, rightEdge, size.x, size.y))
            // RGB_565 uses two bytes a pixel and no alpha, half the memory of ARGB_8888.
            val crops = rois?.map { BitmapLoader.decodeRegion(path, it, 2250000, MemoryLimit.getMaxBitmapPixels(), false, Bitmap.Config.RGB_565).bitmap }
            // Storing the boxes and setting the bitmaps happen on the main thread, since views may
            // only be changed there.
            launch(Dispatchers.Main) {
                // Nothing is stored unless both boxes and both crops are non-null, so leftRoi,
                // rightRoi and the canvases always come from the same load.
                if (rois == null || crops == null || crops.any { it == null } || rois.any { it == null }) {
                    AppLog.logEvent(tag, "BitmapNull", this@ActivityLocateLids)
                } else {
                    leftRoi = rois[0]
                    rightRoi = rois[1]
                    binding?.canvasLeft?.setBitmap(crops[0])
                    binding?.canvasRight?.setBitmap(crops[1])
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_locateeyes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            R.id.action_done -> ButtonDoneOnClick(item)
        }
        return super.onOptionsItemSelected(item)
    }

    fun ButtonDoneOnClick(item: MenuItem?) {
        val left = binding?.canvasLeft
        val right = binding?.canvasRight
        // The image size is read again here rather than kept from onResume.
        val size = BitmapLoader.getImageSize(imagePath)
        if (left == null || right == null || leftRoi == null || rightRoi == null || size == null) {
            AppLog.logEvent(tag, "OnDoneNull", this)
            return
        }
        val points = EyePointSet()
        // These !! cannot fail: a non-null box came from eyeRoi, which returns null when its
        // centre or edge is null.
        fill(points.leftEyePoints, leftCenter!!, leftEdge!!, left, leftRoi!!, size)
        fill(points.rightEyePoints, rightCenter!!, rightEdge!!, right, rightRoi!!, size)
        val intent = Intent(this, ActivityEditorEyeColor::class.java)
        intent.putExtra("iin_imfile", imagePath)
        // EyePointSet travels as an intent extra, so it must be Parcelable or Serializable for
        // this putExtra to accept it.
        intent.putExtra("iin_eyepts", points)
        startActivity(intent)
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    /** Points one to six: iris centre, iris edge, left corner, right corner, top lid, bottom lid. */
    private fun fill(group: EyePointSet.EyePointGroup, center: PointF, edge: PointF, view: ImageViewLocateLid, roi: Rect, size: android.graphics.Point) {
        // The centre and edge are copied as received. The four lid points are in crop coordinates
        // on the canvas and go through PointUtils.mapPoint with the crop box and image size.
        group.pointOne.set(center)
        group.pointTwo.set(edge)
        group.pointThree.set(PointUtils.mapPoint(view.leftPoint, roi, size))
        group.pointFour.set(PointUtils.mapPoint(view.rightPoint, roi, size))
        group.pointFive.set(PointUtils.mapPoint(view.topPoint, roi, size))
        group.pointSix.set(PointUtils.mapPoint(view.bottomPoint, roi, size))
    }

    override fun onDestroy() {
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    companion object {
        /** A box eight iris radii wide and two thirds as high around the iris centre, inside the image. */
        fun eyeRoi(center: PointF?, edge: PointF?, width: Int, height: Int): Rect? {
            if (center == null || edge == null) return null
            // Fractional offsets are scaled to pixels before the radius is measured. For example,
            // with width 1000, height 800, centre (0.3, 0.4) and edge (0.32, 0.4), the radius is
            // 20, halfW 80 and halfH 53, giving the box (220, 267)-(380, 373).
            val radius = Math.hypot(((edge.x - center.x) * width).toDouble(), ((edge.y - center.y) * height).toDouble()).toFloat()
            // The floor of 8 keeps the box at least 16 by 10 pixels when the iris is tiny or the
            // centre and edge coincide.
            val halfW = (radius * 4).toInt().coerceAtLeast(8)
            val halfH = halfW * 2 / 3
            val cx = (center.x * width).toInt()
            val cy = (center.y * height).toInt()
            val roi = Rect(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
            // intersect clips the box in place and returns false only when it misses the image
            // entirely. An eye near the border gets a smaller box, and one wholly outside gets
            // null.
            return if (roi.intersect(0, 0, width, height)) roi else null
        }
    }
}
