/*
 * Edits eyebrow overlays on a photo. The picture path arrives as the "selectedPicture" extra and
 * is shown by Glide. It is also decoded into sourceBitmap, which feeds filter generation and, 250
 * ms later, face detection on a background coroutine. Two brow frames, flE1 (left) and flE2
 * (right), sit over the photo inside flEditor. Tapping one shows its outline (imgSelectE1/E2), and
 * the shared seek bars use that outline's visibility to decide which brow to move, resize or
 * rotate. Brow placement comes from eye centers and span vectors in bitmap pixels, scaled to the
 * editor size. Confirming renders flEditor to a bitmap handed to the view model's repository, and
 * a "finish_activity" broadcast, registered in onCreate and unregistered in onDestroy, closes the
 * screen.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import adapters.EyeBrowAdapter
import ads.showAdLoadingDialog
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.google.android.material.tabs.TabLayout
import com.nextgen.eye.color.changer.lense.photoeditor.R
import app.ui.binding.PageEditorBinding
import filters.FilterAdapter
import imaging.scaleBitmap
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppDialogs.applyAppLocale
import androidx.core.view.drawToBitmap
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import landmarks.FaceLandmarks
import viewmodel.AdViewModel

@SuppressLint("WrongConstant")
class EyeBrowEditorActivity : AppCompatActivity(), View.OnClickListener,
    View.OnTouchListener {
    /**
     * Six sliders serve both brows; SeekBarChangeHandler routes each change to whichever brow's
     * outline is visible.
     */
    lateinit var scaleHeightSeekBar: SeekBar
    lateinit var scaleWidthSeekBar: SeekBar
    lateinit var rotateSeekBar: SeekBar
    lateinit var moveVerticalSeekBar: SeekBar
    lateinit var moveHorizontalSeekBar: SeekBar
    lateinit var offsetSeekBar: SeekBar
    lateinit var leftEyeImage: ImageView
    lateinit var rightEyeImage: ImageView
    lateinit var leftSelectView: ImageView
    lateinit var rightSelectView: ImageView
    /**
     * Landmarks of the first detected face, or null until detection finds one; while null, the
     * brow grid passes 0 rather than 1 to FaceVisibilityUpdater.
     */
    var landmarks: FaceLandmarks? = null
    /**
     * Eye centers in sourceBitmap pixels, not view pixels: every layout formula multiplies them by
     * viewWidth or viewHeight and divides by the bitmap's width or height. That ratio is 1 once
     * detectFaces has resized the editor to the bitmap.
     */
    var leftEyeCenterX = 0.0f
    var leftEyeCenterY = 0.0f
    var rightEyeCenterX = 0.0f
    var rightEyeCenterY = 0.0f
    /**
     * Span vectors along which the horizontal and vertical move sliders shift a brow. A slider
     * value p contributes (p / 20 - 1) times the span, so 20 is neutral, 0 is minus one full span
     * and 40 is plus one.
     */
    var horizontalSpanX = 0.0f
    var horizontalSpanY = 0.0f
    var verticalSpanX = 0.0f
    var verticalSpanY = 0.0f
    /**
     * Start as screen pixels in onCreate, then are overwritten with the decoded and later rescaled
     * bitmap size, which also becomes flEditor's layout size.
     */
    var viewWidth = 0
    var viewHeight = 0
    /**
     * flEditor's scale and translation, captured once in onCreate so resetEditorState can restore
     * them.
     */
    var imageScaleX = 0.0f
    var imageScaleY = 0.0f
    var imageTranslationX = 0.0f
    var imageTranslationY = 0.0f
    /**
     * Base brow rotation in degrees; the rotate slider adds (progress - 25), so 25 leaves it
     * unchanged and 40 adds 15 degrees.
     */
    var rotationAngle = 0.0f
    /**
     * Base brow size in pixels; a scale slider value p gives scale * (p + 10) / 10 * 1.1, so scale
     * 100 at p 15 gives 275 px.
     */
    var scale = 0.0f
    /**
     * Last rotate-slider value applied to each side.
     */
    var rotateLevel = 0
    var rightRotateLevel = 0
    /**
     * Per-side copies of the width, height and move sliders, recorded as the shared sliders
     * change. The offset slider rebuilds both brows from these rather than from the sliders, which
     * only reflect the side last edited.
     */
    var leftBrowWidth = 0
    var leftBrowHeight = 0
    var leftBrowOffsetX = 0
    var leftBrowOffsetY = 0
    var rightBrowWidth = 0
    var rightBrowHeight = 0
    var rightBrowOffsetX = 0
    var rightBrowOffsetY = 0
    /**
     * Derived from offsetSeekBar as ((offset - 25) / 6.25 + 2), truncated: 25 gives 2, 50 gives 6,
     * 0 gives -2 and 20 gives 1. Left brows subtract it from the horizontal slider value and right
     * brows add it.
     */
    var baseProgress = 0

    /**
     * Set when a brow frame is tapped; the seek-bar handler picks the side from outline
     * visibility, not from this field.
     */
    var currentSide: EyeSide = EyeSide.Left

    /**
     * Decoded photo. It is null when decoding fails, in which case no filters are generated and no
     * detection is scheduled.
     */
    var sourceBitmap: Bitmap? = null
    lateinit var hostActivity: Activity
    /**
     * Interstitial returned by the ad manager's load callback, kept untyped.
     */
    internal var interstitialAd: Any? = null

    /**
     * Inflated in onCreate; only this class can replace it.
     */
    var binding: PageEditorBinding? = null
        private set

    var resultBitmap: Bitmap? = null
    private var thumbAdapter: EyeBrowAdapter? = null
    /**
     * Exit dialog, kept so the show listener can reach its buttons.
     */
    private var dialog: AlertDialog? = null
    val viewModel: AdViewModel by viewModel()
    /**
     * Cleared at the start of every filter-generation pass.
     */
    internal val pendingItems = ArrayList<Any>()

    /**
     * Maps a tab index to panels: 0 shows the brow grid, 1 the settings sliders, and 2 the filter
     * list while also hiding both selection outlines. Any other index changes nothing, and tab 2
     * leaves llBottom as it was.
     */
    private fun updatePanelVisibility(tabIndex: Int) {
        when(tabIndex) {
            0 -> {
                binding?.llEyebrowSetting?.visibility = View.GONE
                binding?.filterList?.visibility = View.GONE
                binding?.rcEyebrow?.visibility = View.VISIBLE
                binding?.llBottom?.visibility = View.VISIBLE
            }
            1 -> {
                binding?.llEyebrowSetting?.visibility = View.VISIBLE
                binding?.rcEyebrow?.visibility = View.GONE
                binding?.filterList?.visibility = View.GONE
                binding?.llBottom?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.filterList?.visibility = View.VISIBLE
                binding?.imgSelectE1?.visibility = View.GONE
                binding?.imgSelectE2?.visibility = View.GONE
                binding?.rcEyebrow?.visibility = View.GONE
                binding?.llEyebrowSetting?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the four-column brow grid. A tap stores the position as a string in rcEyebrow's tag
     * (detectFaces and resetEditorState write "0" back) and shows both brow frames. It then passes
     * the chosen brow plus a flag that is 0 when there are no landmarks or the first entry is
     * chosen, and 1 otherwise.
     */
    private fun setupThumbList() {
        binding?.apply {
            rcEyebrow.layoutManager = GridLayoutManager(this@EyeBrowEditorActivity, 4, RecyclerView.VERTICAL, false)
            thumbAdapter = EyeBrowAdapter { position ->
                rcEyebrow.tag = position.toString()
                flE1.visibility = View.VISIBLE
                flE2.visibility = View.VISIBLE
                FaceVisibilityUpdater(this, this@EyeBrowEditorActivity).updateFaceVisibility(
                    EyeBrowAdapter.brows[position], if (landmarks == null || position == 0) 0 else 1)
            }
            rcEyebrow.adapter = thumbAdapter
            thumbAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * GenerateFilteredBitmaps runs on Dispatchers.Default, and the adapter is attached on the main
     * thread only after it finishes, so the strip stays empty until then. Tapping a filter runs
     * ApplyFilterCoroutine off the main thread, then scrolls the strip to the tapped entry on the
     * main thread.
     */
    private fun generateFilteredBitmaps() {
        val filterAdapter = FilterAdapter(0, object : FilterAdapter.OnFilterClickListener {
            override fun onFilterClick(bitmap: Bitmap, position: Int) {
                lifecycleScope.launch(Dispatchers.Default) {
                    ApplyFilterCoroutine(position, this@EyeBrowEditorActivity).run(this)
                    withContext(Dispatchers.Main) {
                        binding?.filterList?.smoothScrollToPosition(position)
                    }
                }
            }
        })

        lifecycleScope.launch(Dispatchers.Default) {
            try {
                pendingItems.clear()

                launch(Dispatchers.Default) {
                    GenerateFilteredBitmaps(this@EyeBrowEditorActivity, filterAdapter).run(this)
                    withContext(Dispatchers.Main) {
                        binding?.filterList?.adapter = filterAdapter
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Each slider gets its own handler instance, but all instances read and write the activity's
     * shared fields.
     */
    private fun createSeekBarHandler() = SeekBarChangeHandler()

    private fun noOpClick(@Suppress("UNUSED_PARAMETER") v: View) {}

    /**
     * Closes the editor with the slide animation when a "finish_activity" broadcast arrives; other
     * actions are ignored.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("TAG", "onReceive: ")
            if (intent.action.equals("finish_activity")) {
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAppLocale(this)
        binding = PageEditorBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        MyAdsManager.get().loadInterstitialAd(this, getString(R.string.EyeBrowEditorInt), getString(R.string.Facebook_Interstitial_ID), 2) { interstitial, _, _ ->
            interstitialAd = interstitial
        }
        MyAdsManager.get().showNativeAd(this, getString(R.string.EyeBrowEditorNative), getString(R.string.Facebook_NativeBanner_ID), findViewById<FrameLayout>(R.id.adPlaceHolder), R.layout.admob_native_banner, R.layout.native_banner_facebook_eye_color, true, 2) { _, show ->
            if (show) findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
        }
        hostActivity = this
        // The screen size is only a provisional editor size; it is replaced below by the bitmap's
        // size once decoding succeeds.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewWidth = displayMetrics.widthPixels
        viewHeight = displayMetrics.heightPixels
        leftEyeImage = findViewById(R.id.imgE1)
        rightEyeImage = findViewById(R.id.imgE2)
        leftSelectView = findViewById(R.id.imgSelectE1)
        rightSelectView = findViewById(R.id.imgSelectE2)
        rotateSeekBar = findViewById(R.id.sbRotate)
        scaleWidthSeekBar = findViewById(R.id.sbScaleWidth)
        scaleHeightSeekBar = findViewById(R.id.sbScaleHeight)
        moveHorizontalSeekBar = findViewById(R.id.sbMoveHorizontal)
        moveVerticalSeekBar = findViewById(R.id.sbMoveVertical)
        offsetSeekBar = findViewById(R.id.sbOffset)
        binding?.imgBg?.setOnClickListener(this)
        binding?.llBottom?.setOnClickListener { noOpClick(it) }
        binding?.btnBack?.setOnClickListener { onBackPressed() }
        binding?.btnReset?.setOnClickListener { resetEditorState() }
        binding!!.flE1.setOnClickListener(this)
        binding!!.flE2.setOnClickListener(this)
        moveHorizontalSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        moveVerticalSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        rotateSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        scaleWidthSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        scaleHeightSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        offsetSeekBar.setOnSeekBarChangeListener(createSeekBarHandler())
        imageScaleX = binding!!.flEditor.scaleX
        imageScaleY = binding!!.flEditor.scaleY
        imageTranslationX = binding!!.flEditor.translationX
        imageTranslationY = binding!!.flEditor.translationY
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) { updatePanelVisibility(binding?.tabs?.selectedTabPosition!!) }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) { updatePanelVisibility(binding?.tabs?.selectedTabPosition!!) }
        })
        binding?.filterList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        setupThumbList()
        val picturePath = intent.extras?.getString("selectedPicture")
        // Glide shows the photo right away, while a separate MediaStore decode produces the bitmap
        // used for filters and detection. A decode failure is swallowed and leaves sourceBitmap
        // null.
        Glide.with(this).load(picturePath).into(binding!!.imgBg)
        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(
                contentResolver,
                Uri.parse(picturePath)
            )
            generateFilteredBitmaps()
        } catch (_: Exception) {
        }
        // The editor frame is first sized to the full-resolution bitmap. detectFaces, posted 250
        // ms later on the main looper, rescales the bitmap to fit the screen and resizes the frame
        // again.
        if (sourceBitmap != null) {
            viewWidth = sourceBitmap!!.width
            viewHeight = sourceBitmap!!.height
            binding!!.flEditor.layoutParams.width = viewWidth
            binding!!.flEditor.layoutParams.height = viewHeight
            Handler(Looper.getMainLooper()).postDelayed({ detectFaces() }, 250L)
        }
        findViewById<FrameLayout>(R.id.btn_ok).setOnClickListener { onConfirmClick(it) }

        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, finishReceiver, IntentFilter("finish_activity"), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else registerReceiver(finishReceiver, IntentFilter("finish_activity"))

    }

    override fun onDestroy() {
        // Matches the registration made at the end of onCreate.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Runs on the main thread. It shrinks sourceBitmap to fit the screen width and the screen
     * height minus 500 px, sizes flEditor to it, hides the brows, outlines and grid, and resets
     * the chosen brow to "0". It then shows a non-cancelable progress dialog while face detection
     * runs on Dispatchers.Default.
     */
    private fun detectFaces() {
        try {
            var faceCount = 0
            var detectedFaces: SparseArray<*>? = null
            val bitmap = sourceBitmap
            // A missing or recycled bitmap ends the method here, before any view is touched.
            if (bitmap == null || bitmap.isRecycled) return
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            sourceBitmap = scaleBitmap(
                sourceBitmap, displayMetrics.widthPixels,
                displayMetrics.heightPixels - 500
            )
            viewWidth = sourceBitmap!!.width
            viewHeight = sourceBitmap!!.height
            binding!!.flEditor.layoutParams.width = viewWidth
            binding!!.flEditor.layoutParams.height = viewHeight
            binding!!.rcEyebrow.tag = "0"
            thumbAdapter?.notifyDataSetChanged()

            binding!!.rcEyebrow.visibility = View.GONE
            binding!!.flE1.visibility = View.GONE
            binding!!.flE2.visibility = View.GONE

            leftSelectView.visibility = View.GONE
            rightSelectView.visibility = View.GONE

            val faceLandmarkDialog = ProgressDialog(this)
            faceLandmarkDialog.setMessage(getString(R.string.txt_face_detected_please_wait))
            faceLandmarkDialog.setCancelable(false)
            faceLandmarkDialog.show()

            // Detection runs in a fresh scope that is not tied to the activity's lifecycle, so
            // destroying the activity does not cancel it.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    if (sourceBitmap == null) return@launch
                    if (sourceBitmap!!.isRecycled) return@launch

                    // Landmarks are requested for every face, with tracking and classification
                    // turned off.
                    val detector = FaceDetector.Builder(applicationContext)
                        .setTrackingEnabled(false)
                        .setClassificationType(FaceDetector.NO_CLASSIFICATIONS)
                        .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                        .build()

                    val imageFrame = Frame.Builder()
                        .setBitmap(sourceBitmap)
                        .build()
                    detectedFaces = detector.detect(imageFrame)
                    // Each detected face is wrapped in FaceLandmarks under keys 0 to faceCount -
                    // 1, in detector order.
                    faceCount = detectedFaces?.size()!!
                    val faces = SparseArray<FaceLandmarks>()
                    for (i in 0 until faceCount) faces.put(i, FaceLandmarks(detectedFaces!!.valueAt(i) as Face))

                    // Back on the main thread, the dialog is dismissed and the first face becomes
                    // landmarks when at least one was found; with none, landmarks keeps its
                    // previous value. ApplyFaceLandmarks gets the count and all faces even when
                    // the count is 0.
                    launch(Dispatchers.Main) {
                        faceLandmarkDialog.dismiss()
                        if (faceCount > 0) {
                            landmarks = faces.valueAt(0)
                        }
                        ApplyFaceLandmarks(this@EyeBrowEditorActivity, faceLandmarkDialog, faceCount, faces).run()
                    }
                } catch (e: Exception) {
                    // Any failure still dismisses the dialog, so the screen is not left blocked.
                    launch(Dispatchers.Main) { faceLandmarkDialog.dismiss() }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies every slider change to the brow frames, choosing the side by outline visibility with
     * left checked first. With neither outline visible, rotate, move and scale changes are
     * ignored, while the offset slider always repositions both brows.
     */
    inner class SeekBarChangeHandler : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Recomputed on every change of any slider, so it always follows the current offset
            // slider.
            baseProgress = ((offsetSeekBar.progress - 25) / 6.25f + 2.0f).toInt()
            val browView: View
            val layoutParams: FrameLayout.LayoutParams
            when (seekBar) {
                rotateSeekBar -> {
                    val rotatedView: View
                    if (leftSelectView.visibility == View.VISIBLE) {
                        rotateLevel = rotateSeekBar.progress
                        rotatedView = binding!!.flE1
                    } else if (rightSelectView.visibility == View.VISIBLE) {
                        rightRotateLevel = rotateSeekBar.progress
                        rotatedView = binding!!.flE2
                    } else {
                        return
                    }
                    // Rotation is absolute, not cumulative: rotationAngle plus the slider's
                    // distance from 25.
                    rotatedView.rotation = rotationAngle + (rotateSeekBar.progress - 25)
                    return
                }
                // Each side puts the frame's center at the eye center plus the move terms,
                // converted to view pixels, then subtracts half the size to get the top-left
                // margin. Example at a 1:1 ratio: left eye x 300, horizontalSpanX 100,
                // verticalSpanX 0, horizontal slider 30, baseProgress 2 and width 275. Then (28 /
                // 20 - 1) * 100 = 40, so the center is 340 and leftMargin is 340 - 137 = 203.
                scaleWidthSeekBar, scaleHeightSeekBar, moveHorizontalSeekBar, moveVerticalSeekBar -> {
                    if (leftSelectView.visibility != View.VISIBLE) {
                        if (rightSelectView.visibility == View.VISIBLE) {
                            // Right brow: baseProgress is added, shifting it the opposite way from
                            // the left brow along the horizontal span. The right frame gets its
                            // params here and the method returns, skipping the shared assignment
                            // at the end.
                            val scaledWidth = (scale * ((scaleWidthSeekBar.progress + 10) / 10.0f) * 1.1f).toInt()
                            val scaledHeight = (scale * ((scaleHeightSeekBar.progress + 10) / 10.0f) * 1.1f).toInt()
                            val rightParams = FrameLayout.LayoutParams(scaledWidth, scaledHeight)
                            rightParams.leftMargin =
                                (viewWidth
                                    * (rightEyeCenterX + ((moveHorizontalSeekBar.progress + baseProgress) / 20.0f - 1.0f) * horizontalSpanX
                                    + (moveVerticalSeekBar.progress / 20.0f - 1.0f) * verticalSpanX) / sourceBitmap!!.width).toInt() - rightParams.width / 2
                            rightParams.topMargin =
                                (viewHeight
                                    * (rightEyeCenterY + ((moveHorizontalSeekBar.progress + baseProgress) / 20.0f - 1.0f) * horizontalSpanY
                                    + (moveVerticalSeekBar.progress / 20.0f - 1.0f) * verticalSpanY) / sourceBitmap!!.height).toInt() - rightParams.height / 2
                            binding!!.flE2.layoutParams = rightParams
                            if (seekBar == scaleWidthSeekBar) rightBrowWidth = scaleWidthSeekBar.progress
                            if (seekBar == scaleHeightSeekBar) rightBrowHeight = scaleHeightSeekBar.progress
                            if (seekBar == moveHorizontalSeekBar) rightBrowOffsetX = moveHorizontalSeekBar.progress
                            if (seekBar == moveVerticalSeekBar) rightBrowOffsetY = moveVerticalSeekBar.progress
                        }
                        return
                    }
                    // Left brow: the touched slider's value is recorded, then the layout is built
                    // from all four current slider values.
                    if (seekBar == scaleWidthSeekBar) leftBrowWidth = scaleWidthSeekBar.progress
                    if (seekBar == scaleHeightSeekBar) leftBrowHeight = scaleHeightSeekBar.progress
                    if (seekBar == moveHorizontalSeekBar) leftBrowOffsetX = moveHorizontalSeekBar.progress
                    if (seekBar == moveVerticalSeekBar) leftBrowOffsetY = moveVerticalSeekBar.progress
                    val scaledWidth = (scale * ((scaleWidthSeekBar.progress + 10) / 10.0f) * 1.1f).toInt()
                    val scaledHeight = (scale * ((scaleHeightSeekBar.progress + 10) / 10.0f) * 1.1f).toInt()
                    layoutParams = FrameLayout.LayoutParams(scaledWidth, scaledHeight)
                    layoutParams.leftMargin =
                        (viewWidth
                            * (leftEyeCenterX + ((moveHorizontalSeekBar.progress - baseProgress) / 20.0f - 1.0f) * horizontalSpanX
                            + (moveVerticalSeekBar.progress / 20.0f - 1.0f) * verticalSpanX) / sourceBitmap!!.width).toInt() - layoutParams.width / 2
                    layoutParams.topMargin =
                        (viewHeight
                            * (leftEyeCenterY + ((moveHorizontalSeekBar.progress - baseProgress) / 20.0f - 1.0f) * horizontalSpanY
                            + (moveVerticalSeekBar.progress / 20.0f - 1.0f) * verticalSpanY) / sourceBitmap!!.height).toInt() - layoutParams.height / 2
                    browView = binding!!.flE1
                }
                // Uses each side's recorded values rather than the sliders, so each brow keeps its
                // own size and position while only baseProgress changes. The left frame is
                // assigned here and the right one by the shared assignment below.
                offsetSeekBar -> {
                    // The offset moves both brows apart or together
                    val leftWidth = ((leftBrowWidth + 10) / 10.0f * scale * 1.1f).toInt()
                    val leftHeight = (scale * ((leftBrowHeight + 10) / 10.0f) * 1.1f).toInt()
                    val leftParams = FrameLayout.LayoutParams(leftWidth, leftHeight)
                    leftParams.leftMargin =
                        (viewWidth
                            * (leftEyeCenterX + ((leftBrowOffsetX - baseProgress) / 20.0f - 1.0f) * horizontalSpanX
                            + (leftBrowOffsetY / 20.0f - 1.0f) * verticalSpanX) / sourceBitmap!!.width).toInt() - leftParams.width / 2
                    leftParams.topMargin =
                        (viewHeight
                            * (leftEyeCenterY + ((leftBrowOffsetX - baseProgress) / 20.0f - 1.0f) * horizontalSpanY
                            + (leftBrowOffsetY / 20.0f - 1.0f) * verticalSpanY) / sourceBitmap!!.height).toInt() - leftParams.height / 2
                    binding!!.flE1.layoutParams = leftParams
                    val rightWidth = ((rightBrowWidth + 10) / 10.0f * scale * 1.1f).toInt()
                    val rightHeight = (scale * ((rightBrowHeight + 10) / 10.0f) * 1.1f).toInt()
                    layoutParams = FrameLayout.LayoutParams(rightWidth, rightHeight)
                    layoutParams.leftMargin =
                        (viewWidth
                            * (rightEyeCenterX + ((rightBrowOffsetX + baseProgress) / 20.0f - 1.0f) * horizontalSpanX
                            + (rightBrowOffsetY / 20.0f - 1.0f) * verticalSpanX) / sourceBitmap!!.width).toInt() - layoutParams.width / 2
                    layoutParams.topMargin =
                        (viewHeight
                            * (rightEyeCenterY + ((rightBrowOffsetX + baseProgress) / 20.0f - 1.0f) * horizontalSpanY
                            + (rightBrowOffsetY / 20.0f - 1.0f) * verticalSpanY) / sourceBitmap!!.height).toInt() - layoutParams.height / 2
                    browView = binding!!.flE2
                }
                else -> return
            }
            // Reached only from the left-brow and offset branches; the rotate and right-brow paths
            // return earlier.
            browView.layoutParams = layoutParams
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    enum class EyeSide { Right, Left }

    /**
     * Outlines are hidden before flEditor is drawn so they do not appear in the saved bitmap,
     * which then goes to the view model's repository before AdShowHandler takes over through the
     * ad loading dialog. Any exception, such as drawToBitmap on a view not yet laid out, is
     * swallowed.
     */
    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
        try {
            binding?.imgSelectE1?.visibility = View.GONE
            binding?.imgSelectE2?.visibility = View.GONE
            viewModel.repository.setResultedBitmap(binding?.flEditor?.drawToBitmap())
            showAdLoadingDialog(this, AdShowHandler(this))
        } catch (_: Exception) {}
    }

    /**
     * Acts only on ACTION_DOWN: when the settings panel is open, the touch goes to onBackPressed,
     * which first closes the filter list or grid if either is visible. It always returns false, so
     * the touched view still handles the event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        Log.d("TAG", "onTouchCalled: ")

        if (event.action != MotionEvent.ACTION_DOWN) return false
        if (binding!!.llEyebrowSetting.visibility == View.VISIBLE) {
            onBackPressed()
        }
        return false
    }

    /**
     * Leaves with the same slide animation as the finish broadcast.
     */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    private fun onExitCancelled(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }

    /**
     * Reads the stored dialog field, not the argument. The buttons only exist once the dialog is
     * shown, which is why this runs from the show listener.
     */
    private fun styleDialogButtons(dialog: DialogInterface) {
        val alertDialog = this.dialog
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    fun showExitDialog() {
        try {
            val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
            builder.setMessage(getString(R.string.txt_are_you_sure))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.txt_yes_)) { dialog, which ->
                    onExitConfirmed(dialog, which)
                }
                .setNegativeButton(getString(R.string.txt_no_)) { dialog, which ->
                    onExitCancelled(dialog, which)
                }
            val alertDialog = builder.create()
            this.dialog = alertDialog
            alertDialog.setOnShowListener {
                styleDialogButtons(it)
            }
            this.dialog?.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Back closes one layer at a time: the filter list, then the brow grid, then the settings
     * panel, which also clears the outlines and restores llBottom. The exit confirmation appears
     * only when all three are hidden.
     */
    override fun onBackPressed() {
        if (binding?.filterList?.visibility == View.VISIBLE){
            binding?.filterList?.visibility = View.GONE
        }else if (binding?.rcEyebrow?.visibility == View.VISIBLE){
            binding?.rcEyebrow?.visibility = View.GONE
        }else if (binding!!.llEyebrowSetting.visibility == View.VISIBLE) {
            leftSelectView.visibility = View.GONE
            rightSelectView.visibility = View.GONE
            binding!!.llBottom.visibility = View.VISIBLE
            binding!!.llEyebrowSetting.visibility = View.GONE
        } else {
            showExitDialog()
        }
    }

    /**
     * Tapping a brow frame selects it by showing its outline and hiding the other one, which
     * decides where slider changes go. Tapping the background closes every panel and clears both
     * outlines.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.flE1 -> {
                currentSide = EyeSide.Left
                binding?.rcEyebrow?.visibility = View.GONE
                binding?.imgSelectE1?.visibility = View.VISIBLE
                binding?.imgSelectE2?.visibility = View.GONE
            }
            R.id.flE2 -> {
                currentSide = EyeSide.Right
                binding?.rcEyebrow?.visibility = View.GONE
                binding?.imgSelectE1?.visibility = View.GONE
                binding?.imgSelectE2?.visibility = View.VISIBLE
            }
            R.id.imgBg -> {
                binding?.filterList?.visibility = View.GONE
                binding?.rcEyebrow?.visibility = View.GONE
                binding?.llEyebrowSetting?.visibility = View.GONE
                binding?.imgSelectE1?.visibility = View.GONE
                binding?.imgSelectE2?.visibility = View.GONE
            }
        }
    }

    /**
     * Euclidean distance between two points; (0,0) to (3,4) gives 5.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /**
     * Angle of the vector from the first point to the second, in degrees, moved from atan2's
     * -180..180 range into 0..360. For example, (0,0) to (0,-1) gives -90, returned as 270.
     */
    fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        var angle = Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()
        if (angle < 0) {
            angle += 360f
        }
        return angle
    }

    /**
     * Point at the given angle in degrees and radius from the center, returned as a map with keys
     * "x" and "y"; center (10,10), angle 0 and radius 5 give x 15, y 10.
     */
    fun pointOnCircle(centerX: Float, centerY: Float, angle: Float, radius: Float): HashMap<String, Float> {
        val radians = Math.toRadians(angle.toDouble()).toFloat().toDouble()
        return hashMapOf(
            "x" to centerX + cos(radians).toFloat() * radius,
            "y" to centerY + sin(radians).toFloat() * radius
        )
    }

    /**
     * Any returning result, whatever its codes, clears the brows and reruns detection on the
     * current sourceBitmap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resetEditorState()
        detectFaces()
    }

    /**
     * Hides both brows and outlines, marks the grid selection as "0" and restores flEditor's scale
     * and translation from onCreate. It needs setupThumbList to have run first, since thumbAdapter
     * is dereferenced with !!.
     */
    fun resetEditorState() {
        binding!!.rcEyebrow.tag="0"
        thumbAdapter!!.notifyDataSetChanged()
        binding!!.flE1.visibility = View.GONE
        binding!!.flE2.visibility = View.GONE
        leftSelectView.visibility = View.GONE
        rightSelectView.visibility = View.GONE
        binding!!.flEditor.scaleX = imageScaleX
        binding!!.flEditor.scaleY = imageScaleY
        binding!!.flEditor.translationX = imageTranslationX
        binding!!.flEditor.translationY = imageTranslationY
        binding!!.flEditor.invalidate()
    }

    /**
     * Puts every slider at its neutral value and rebuilds both brows directly. Size 15 gives scale
     * * 2.75, rotation 25 adds nothing, move 20 adds nothing along the spans, and the fixed 2
     * matches the baseProgress that offset 25 yields.
     */
    fun resetSliders(){
        // setProgress may notify the handlers, which can update the selected side's fields and
        // frame; the assignments and layout below then override those results.
        scaleWidthSeekBar.setProgress(15)
        scaleHeightSeekBar.setProgress(15)
        rotateSeekBar.setProgress(25)
        moveHorizontalSeekBar.setProgress(20)
        moveVerticalSeekBar.setProgress(20)
        offsetSeekBar.setProgress(25)
        leftBrowOffsetX = 20
        rightBrowOffsetX = 20
        leftBrowOffsetY = 20
        rightBrowOffsetY = 20
        rotateLevel = 25
        rightRotateLevel = 25
        leftBrowWidth = 15
        rightBrowWidth = 15
        leftBrowHeight = 15
        rightBrowHeight = 15
        // Replaces the constants above with the slider's value, which is 25 after the reset.
        rotateLevel = rotateSeekBar.progress
        binding!!.flE1.rotation =
            rotationAngle + (rotateSeekBar.progress - 25)
        rightRotateLevel = rotateSeekBar.progress
        binding!!.flE2.rotation =
            rotationAngle + (rotateSeekBar.progress - 25)
        val width = (scale*((scaleWidthSeekBar.progress+10)/10.0f)*1.1f).toInt()
        val height = (scale*((scaleHeightSeekBar.progress+10)/10.0f)*1.1f).toInt()

        // Both brows share one size and differ only in the sign of the 2 applied to the horizontal
        // slider value.
        val leftParams = FrameLayout.LayoutParams(width, height)
        leftParams.leftMargin = (
                viewWidth
                        * (leftEyeCenterX
                        + ((moveHorizontalSeekBar.progress - 2) / 20.0f - 1.0f)
                        * horizontalSpanX
                        + ((moveVerticalSeekBar.progress) / 20.0f - 1.0f)
                        * verticalSpanX) / sourceBitmap!!.width).toInt() - leftParams.width / 2

        leftParams.topMargin = (
                viewHeight
                        * (leftEyeCenterY
                        + ((moveHorizontalSeekBar.progress - 2) / 20.0f - 1.0f)
                        * horizontalSpanY
                        + ((moveVerticalSeekBar.progress) / 20.0f - 1.0f)
                        * verticalSpanY) / sourceBitmap!!.height).toInt() - leftParams.height / 2
        binding!!.flE1.layoutParams = leftParams

        val rightParams = FrameLayout.LayoutParams(width, height)
        rightParams.leftMargin = (
                viewWidth
                        * (rightEyeCenterX
                        + ((moveHorizontalSeekBar.progress + 2) / 20.0f - 1.0f)
                        * horizontalSpanX
                        + ((moveVerticalSeekBar.progress) / 20.0f - 1.0f)
                        * verticalSpanX) / sourceBitmap!!.width).toInt() - rightParams.width / 2
        rightParams.topMargin = (
                viewHeight
                        * (rightEyeCenterY
                        + ((moveHorizontalSeekBar.progress + 2) / 20.0f - 1.0f)
                        * horizontalSpanY
                        + ((moveVerticalSeekBar.progress) / 20.0f - 1.0f)
                        * verticalSpanY) / sourceBitmap!!.height).toInt() - rightParams.height / 2
        binding!!.flE2.layoutParams = rightParams
    }

}
