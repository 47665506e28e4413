/*
 * Runs a live camera screen in which each preview frame is drawn by a subclass's processFrame onto
 * a SurfaceView, while the native tracker's face count decides whether an overlay hint is shown.
 * CameraHelper delivers frames to onPreviewFrame. The needsSetup flag is raised when the surface
 * is created, when the camera restarts or when the display flips by 180 degrees, and it makes the
 * next frame recompute display rotation, view size and native setup before it draws. A still
 * capture is a flag that the next frame consumes. Recording feeds frames to a VideoEncoder until
 * the user, onPause or the time limit stops it. Per-camera sizes and the camera direction are
 * loaded in onCreate and saved in onStop.
 */
package app.ralsavio

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.camera.CameraHelper
import app.camera.CameraHelper.CameraResult
import loader.FeatureFlags
import app.context.ContextHelper
import app.core.AppDialogs
import app.core.PermissionGroup
import app.util.AndroidUtils
import app.util.StorageUtils
import app.video.VideoEncoder
import com.bumptech.glide.Glide
import com.melbevo.eyelenz.eyefilter.editor.ActivityImageViewer
import com.melbevo.eyelenz.eyefilter.editor.VideoPlayerActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.brirato.niceeyeslive.ActivityLiveBase
import common.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import kotlin.math.abs

/**
 * Subclasses supply the layout, the tag name and processFrame. Implementing
 * CameraHelper.FrameListener makes onPreviewFrame the per-frame entry point for everything below.
 */
abstract class BaseLiveCameraActivity : BaseActivity(), CameraHelper.FrameListener {
    /**
     * True from a successful startRecording until stopRecording. While it is set, orientation
     * events are ignored, the camera-switch and resolution menu items are refused, and every frame
     * is also encoded.
     */
    protected var recording: Boolean = false

    /**
     * Preferred preview sizes for each camera. They default to 1280x720, are replaced by saved
     * preferences in onCreate, and are then overwritten with the size the camera actually granted
     * in openCamera.
     */
    private var frontHeight = 720
    private var frontWidth = 1280
    private var backHeight = 720
    private var backWidth = 1280
    /**
     * Actual preview size reported by CameraHelper after a successful open. While either value is
     * zero, startRecording returns without recording.
     */
    private var previewWidth = 0
    /**
     * Degrees (0, 90, 180 or 270) computed at setup. The values 90 and 270 swap width and height
     * for the aspect ratio, the capture bitmap and the encoder size.
     */
    private var displayRotation = 0
    private var previewHeight = 0
    private var cameraOrientation = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var imagePath: String? = null
    private var videoIcon: ImageView? = null
    private var cameraTile: RelativeLayout? = null
    private var eyeColorTile: RelativeLayout? = null
    private val modelPath = "facetracking/fa20160614.model"
    /**
     * Set by buttonCameraOnClick and cleared by the next onPreviewFrame, so the capture reads the
     * frame that was just processed.
     */
    private var captureRequested = false
    private var cameraHelper: CameraHelper? = null
    private var videoTile: RelativeLayout? = null
    /**
     * Chooses the camera that openCamera asks for. toggleCamera flips it, and it is saved as
     * "camdirection".
     */
    private var useFrontCamera = true
    /**
     * Assigned by both createOutputVideoFile and saveImageToGallery, so it holds whichever file
     * was chosen last.
     */
    private var outputFile: File? = null
    private var cameraDialog: AlertDialog? = null
    private var resolutionDialog: AlertDialog? = null
    /**
     * Reused across captures and reallocated only when the required width or height changes.
     */
    private var captureBitmap: Bitmap? = null
    /**
     * Path picked by createOutputVideoFile and passed to the video player. Image saves do not
     * change it.
     */
    private var videoPath: String? = null
    private var savedFrontFlag = true
    private var previewSurface: SurfaceView? = null
    private var overlayView: ImageView? = null

    // Last non-zero result of frame processing.
    private var frameResult = 0

    // Recording state tracking
    private val maxRecordSeconds = 300
    /**
     * System.nanoTime() at the start of recording. Frame timestamps minus this value give the
     * elapsed time checked against maxRecordSeconds.
     */
    private var recordStartTime: Long = 0
    private var videoEncoder: VideoEncoder? = null

    /**
     * When true, the next frame redoes rotation, sizing and native initialisation, then clears the
     * flag.
     */
    var needsSetup = false
    var orientationListener: OrientationEventListener? = null
        private set

    /**
     * Display rotation constant recorded at the last setup, or -1 before the first one. The
     * orientation listener compares against it.
     */
    var lastRotation = -1
        private set
    /**
     * Stored by surfaceChanged and cleared in onDestroy. No frame is processed while it is null.
     */
    var surfaceHolder: SurfaceHolder? = null
    private var logTag = "ActivityLiveBase"
    /**
     * Selects which of the two overlay visibility rules in onPreviewFrame applies.
     */
    private var multiFaceMode = false

    abstract override fun getLayoutId(): Int

    abstract override fun getTagName(): String

    // Processes a camera frame onto the given surface and returns a status code.
    abstract fun processFrame(data: ByteArray, surface: Surface, frontCamera: Boolean): Int

    // Called at the end of onResume; does nothing.
    private fun onResumeExtra() {}

    /**
     * The order matters here: isInitializing is set before super.onCreate, the window feature is
     * requested before setContentView, and the saved sizes are loaded before onResume opens the
     * camera. The native face tracker is initialised from assets of a package context attached to
     * ContextHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isInitializing = true
        super.onCreate(savedInstanceState)
        FeatureFlags.getInstance().load(this, "niceeyeslive", null)
        val window = window
        // Android requires requestFeature before any content is set, which is why this comes ahead
        // of setContentView.
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        logTag = getTagName()

        setContentView(getLayoutId())

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        videoTile = findViewById<RelativeLayout>(R.id.imagetileVideo)
        videoIcon = findViewById<ImageView>(R.id.ivVideo)
        cameraTile = findViewById<RelativeLayout>(R.id.imagetileCamera)
        eyeColorTile = findViewById<RelativeLayout>(R.id.imagetileEyeColor)

        // These keys and defaults match the ones written back in onStop.
        val prefs = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE)
        backWidth = prefs.getInt("cambackW", 1280)
        backHeight = prefs.getInt("cambackH", 720)
        frontWidth = prefs.getInt("camfrontW", 1280)
        frontHeight = prefs.getInt("camfrontH", 720)
        savedFrontFlag = prefs.getBoolean("camdirection", true)
        useFrontCamera = savedFrontFlag

        // Skipped while recording. Rotation constants differ by 2 only on a half turn, for example
        // ROTATION_90 (1) to ROTATION_270 (3), and only then is setup forced on the next frame. A
        // quarter turn such as 0 to 1 does not raise the flag here.
        orientationListener = object : OrientationEventListener(this@BaseLiveCameraActivity) {
            private var lastOrientation = -1

            override fun onOrientationChanged(orientation: Int) {
                if (recording) return
                if (orientation != lastOrientation) {
                    lastOrientation = orientation
                    val curRotation = windowManager.defaultDisplay.rotation
                    if (abs(curRotation - lastRotation) == 2) {
                        lastRotation
                        needsSetup = true
                        needsSetup
                    }
                }
            }
        }

        cameraHelper = CameraHelper(this)

        overlayView = findViewById<ImageView>(R.id.surfaceViewOverlay)
        needsSetup = false
        previewSurface = findViewById<SurfaceView>(R.id.surfaceViewPreview)
        // surfaceChanged stores the holder that frames draw into. surfaceCreated enables the
        // orientation listener and forces setup. surfaceDestroyed disables the listener again.
        previewSurface!!.getHolder().addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                this@BaseLiveCameraActivity.surfaceHolder = holder
                surfaceHolder
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                if (orientationListener != null && orientationListener != null) {
                    orientationListener!!.enable()
                }
                needsSetup = true
                needsSetup
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                if (orientationListener != null && orientationListener != null) {
                    orientationListener!!.disable()
                }
            }
        })

        videoEncoder = VideoEncoder()

        ActivityLiveBase.NeonType()

        val ctx = application.createPackageContext(application.packageName, 0)
        ContextHelper.attach(ctx)
        ActivityLiveBase.jniFaceTrackerInitAsset("facetracking/fd20160621.model", "facetracking/fa20160614.model", ctx.assets)

        // Picks an unused video file name up front, so outputFile and videoPath are set before any
        // recording starts.
        createOutputVideoFile()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_live, menu)
        return true
    }

    override fun onDestroy() {
        surfaceHolder = null
        super.onDestroy()
    }

    /**
     * Home finishes with a slide animation. Switching camera and changing resolution are both
     * refused with a toast, returning false, while recording.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
            return true
        }

        if (id == R.id.action_switchcam) {
            if (recording) {
                AndroidUtils.showToast(getString(R.string.err_notwhilerecording), Toast.LENGTH_LONG, this)
                return false
            }
            toggleCamera()
            return true
        } else if (id == R.id.action_videosize) {
            if (recording) {
                AndroidUtils.showToast(getString(R.string.err_notwhilerecording), Toast.LENGTH_LONG, this)
                return false
            }

            // Builds one "WxH" label per supported size. When there are two or more sizes, the
            // first gets the slowest suffix and the last gets the fastest suffix. selRes becomes
            // the index matching the active camera's current size, or stays 0. For example, with
            // sizes [1920x1080, 1280x720, 640x480] and the front camera at 1280x720, selRes is 1.
            val resOptions = ArrayList<String>()
            var selRes = 0
            val sizes = cameraHelper?.getSupportedSizes()
            // If no sizes are available, the item is consumed without showing a dialog.
            if (sizes == null || sizes.size <= 0) return true

            for (n in sizes.indices) {
                val width = sizes[n].width
                val height = sizes[n].height
                if ((useFrontCamera && width == frontWidth && height == frontHeight) ||
                    (!useFrontCamera && width == backWidth && height == backHeight)) {
                    selRes = n
                }
                var s = "" + width + "x" + height
                if (sizes.size > 1) {
                    if (n == 0) {
                        s += " (" + getString(R.string.cam_slowest) + ")"
                    } else if (n == sizes.size - 1) {
                        s += " (" + getString(R.string.cam_fastest) + ")"
                    }
                }
                resOptions.add(s)
            }

            // One listener serves both list taps and the Cancel button. Cancel arrives as
            // BUTTON_NEGATIVE, while list taps pass an index of 0 or more. A tap stores the size
            // for the active camera and restarts the camera only if the size actually changed.
            val listener = DialogInterface.OnClickListener { dialogInterface, index ->
                if (index != DialogInterface.BUTTON_NEGATIVE) {
                    val size = sizes[index]
                    var restart = false
                    if (useFrontCamera) {
                        if (frontHeight != size.height || frontWidth != size.width) restart = true
                        frontHeight = size.height
                        frontWidth = size.width
                    } else {
                        if (backHeight != size.height || backWidth != size.width) restart = true
                        backHeight = size.height
                        backWidth = size.width
                    }
                    dialogInterface.dismiss()
                    if (restart) {
                        restartCamera()
                    }
                }
            }

            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.dialog_resolutions_title).setSingleChoiceItems(resOptions.toTypedArray(), selRes, listener)
            builder.setNegativeButton(R.string.dialog_btn_cancel, listener)
            builder.setCancelable(true)

            resolutionDialog = builder.create()
            // Clearing the dim flag keeps the live preview fully visible behind the dialog.
            resolutionDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            resolutionDialog!!.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A running recording is stopped with quick=true, so no player opens during pause;
     * stopRecording already stops and releases the camera. Otherwise the camera is stopped and
     * released here.
     */
    override fun onPause() {
        if (recording) {
            stopRecording(true)
        } else {
            pauseCameraPreview()
            releaseCameraResources()
        }
        super.onPause()
    }

    /**
     * The camera is reopened on every resume because onPause released it.
     */
    override fun onResume() {
        super.onResume()
        openCamera()
        onResumeExtra()
    }

    /**
     * Saves the sizes and the current direction, and dismisses open dialogs so they do not outlive
     * the visible activity.
     */
    override fun onStop() {
        val prefs = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("cambackW", backWidth)
        editor.putInt("cambackH", backHeight)
        editor.putInt("camfrontW", frontWidth)
        editor.putInt("camfrontH", frontHeight)
        editor.putBoolean("camdirection", useFrontCamera)
        editor.apply()

        if (cameraDialog != null) {
            cameraDialog!!.dismiss()
        }
        if (resolutionDialog != null) {
            resolutionDialog!!.dismiss()
        }
        super.onStop()
    }

    /**
     * Stops the preview, reopens with the current direction and size, and forces setup so the next
     * frame recomputes rotation and layout for the new preview.
     */
    fun restartCamera() {
        pauseCameraPreview()
        openCamera()
        needsSetup = true
    }

    /**
     * Requests the preferred size of the chosen camera. A locked camera shows a dismiss-only
     * dialog. A missing front or back camera offers to switch through toggleCamera. Any other
     * result is treated as success: the granted preview size and orientation are stored and also
     * written back as the preferred size. For example, if 1280x720 is requested and 1920x1080 is
     * granted, frontWidth becomes 1920.
     */
    private fun openCamera() {
        val prefWidth = if (useFrontCamera) frontWidth else backWidth
        val prefHeight = if (useFrontCamera) frontHeight else backHeight

        val result = cameraHelper!!.open(prefWidth, prefHeight, useFrontCamera)
        if (result === CameraResult.CamLocked) {
            val cancelListener = DialogInterface.OnClickListener { dialog, which ->
                // no-op, dismisses
            }
            cameraDialog = AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.alert_camlocked_title)
                .setMessage(R.string.alert_camlocked_msg).setCancelable(true)
                .setNegativeButton(R.string.alert_camlocked_btn, cancelListener).show()
        } else if (useFrontCamera && result === CameraResult.NoFrontCamera) {
            cameraDialog = AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.alert_nocameraFront_title)
                .setMessage(R.string.alert_nocameraFront_msg).setCancelable(false)
                .setPositiveButton(R.string.alert_nocameraFront_pos) {
                    dialog, which -> toggleCamera()
                }.setNegativeButton(R.string.alert_nocameraFront_neg, null).show()
        } else if (!useFrontCamera && result === CameraResult.NoBackCamera) {
            cameraDialog = AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.alert_nocameraBack_title)
                .setMessage(R.string.alert_nocameraBack_msg).setCancelable(false)
                .setPositiveButton(R.string.alert_nocameraBack_pos) {
                    dialog, which -> toggleCamera()
                }.setNegativeButton(R.string.alert_nocameraBack_neg, null).show()
        } else {
            previewWidth = cameraHelper!!.getPreviewWidth()
            previewHeight = cameraHelper!!.getPreviewHeight()
            cameraOrientation = cameraHelper!!.getCameraOrientation()
            if (useFrontCamera) {
                frontWidth = previewWidth
                frontHeight = previewHeight
            } else {
                backWidth = previewWidth
                backHeight = previewHeight
            }
            cameraHelper!!.startPreview()
        }
    }

    /**
     * Flips the direction and restarts. The new direction is persisted only in onStop.
     */
    fun toggleCamera() {
        useFrontCamera = !useFrontCamera
        restartCamera()
    }

    /**
     * Stops the preview and unlocks the camera without releasing it, which is enough for
     * restartCamera to reopen it.
     */
    private fun pauseCameraPreview() {
        cameraHelper!!.stopPreview()
        cameraHelper!!.unlockCamera()
    }

    override fun onPreviewFrame(nv21: ByteArray) {
        // Timestamp taken once per frame and used both for the recording time limit and as the
        // encoder's frame time.
        val dt = System.nanoTime()

        if (needsSetup) {
            needsSetup = false

            val wm = windowManager
            val disp = wm.defaultDisplay
            lastRotation = disp.rotation
            var rotationDeg = 0
            // ROTATION_0 leaves rotationDeg at 0.
            when (lastRotation) {
                Surface.ROTATION_90 -> rotationDeg = 90
                Surface.ROTATION_180 -> rotationDeg = 180
                Surface.ROTATION_270 -> rotationDeg = 270
            }

            val camOrientation = cameraHelper!!.getCameraOrientation()
            val isMirrored = cameraHelper!!.isFrontFacing()
            // For a front camera, the sum is taken and then 0 and 180 are swapped. For example,
            // orientation 270 with ROTATION_90 gives (270+90)%360 = 0, which becomes 180.
            if (isMirrored) {
                displayRotation = (camOrientation + rotationDeg) % 360
                if (displayRotation == 0) displayRotation = 180
                else if (displayRotation == 180) displayRotation = 0
            } else {
                // Adding 360 keeps the result non-negative. For example, a back camera at 90 with
                // ROTATION_270 gives (90-270+360)%360 = 180.
                displayRotation = (camOrientation - rotationDeg + 360) % 360
            }

            // Compute preview view size to fit aspect ratio inside screen.
            val pwidth = previewWidth
            val pheight = previewHeight
            // Example: a 1280x720 preview at rotation 90 gives a ratio of 0.5625. On a 1080x2340
            // screen, the width of 2340*0.5625 = 1316 is too wide, so the view becomes 1080 wide
            // and 1080/0.5625 = 1920 high.
            var previewAspectRatio = pwidth.toFloat() / pheight.toFloat()
            if (displayRotation == 90 || displayRotation == 270) {
                previewAspectRatio = pheight.toFloat() / pwidth.toFloat()
            }
            val dm = resources.displayMetrics
            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels
            viewHeight = screenHeight
            viewWidth = (viewHeight * previewAspectRatio).toInt()
            if (viewWidth > screenWidth) {
                viewWidth = screenWidth
                viewHeight = (viewWidth / previewAspectRatio).toInt()
            }

            // Watermark logo bitmap
            val logoMask = BitmapFactory.decodeResource(resources, R.drawable.store_watermark)
            // Passes the native layer the preview size, both orientations, a 1/0 mirror flag, the
            // target surface and the watermark bitmap.
            ActivityLiveBase.NDKInit(previewWidth, previewHeight, cameraOrientation, displayRotation, if (isMirrored) 1 else 0, surfaceHolder!!.surface, logoMask)

            // Resizes the preview view to the computed size and centres it, so it fits the screen
            // without distortion.
            val params = RelativeLayout.LayoutParams(viewWidth, viewHeight)
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            previewSurface!!.setLayoutParams(params)
        }

        if (surfaceHolder == null) return

        val result = processFrame(nv21, surfaceHolder!!.surface, cameraHelper!!.isFrontFacing())
        // A zero result never overwrites the stored value. Only a different non-zero code replaces
        // it.
        if (result != 0 && result != frameResult) {
            frameResult = result
        }

        // The bitmap takes the displayed orientation, so at 90 or 270 degrees a 1280x720 preview
        // yields a 720x1280 capture. CaptureImage fills it and returns 0 on success.
        if (captureRequested) {
            captureRequested = false
            var cw = previewWidth
            var ch = previewHeight
            if (displayRotation == 90 || displayRotation == 270) {
                val tmp = cw
                cw = ch
                ch = tmp
            }
            if (captureBitmap == null || captureBitmap!!.width != cw || captureBitmap!!.height != ch) {
                captureBitmap = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888)
            }
            val res = ActivityLiveBase.CaptureImage(captureBitmap)
            if (res != 0) {
                AndroidUtils.showToast(getString(R.string.capturefail), 2, this)
            } else {
                showCaptureThumb()
            }
        }

        // With the single-face rule, the overlay hides when any face is tracked or while
        // recording. With the multi-face rule, it hides at two or more faces and shows at zero or
        // one face when not recording; during recording with zero or one face, it is left as it
        // was.
        val num = ActivityLiveBase.TrackingFace()
        if (!multiFaceMode) {
            if (num > 0 || recording) {
                overlayView?.setVisibility(View.GONE)
            } else {
                overlayView?.setVisibility(View.VISIBLE)
            }
        } else {
            if (num > 1) {
                overlayView?.setVisibility(View.GONE)
            } else if (num == 0 && !recording) {
                overlayView?.setVisibility(View.VISIBLE)
            } else if (num == 1) {
                if (!recording) {
                    overlayView?.setVisibility(View.VISIBLE)
                }
            }
        }

        if (!recording) return

        // Example: with the 300-second limit, 301e9 ns elapsed is 301 seconds, so recording stops
        // with quick=false, which opens the player. That frame is not encoded.
        val dur: Long = dt - recordStartTime
        val seconds: Double = dur.toDouble() / 1e9
        if (seconds > maxRecordSeconds.toDouble()) {
            stopRecording(false)
            return
        }

        videoEncoder!!.encodeFrame(nv21, dt)
}

        /**
         * Opens the camera if it is closed or missing. The capture itself happens when the next
         * frame sees captureRequested.
         */
        fun buttonCameraOnClick(view: View) {
            if (cameraHelper != null) {
                if (!cameraHelper!!.isOpen) {
                    openCamera()
                }
            } else {
                openCamera()
            }
            captureRequested = true
        }

        /**
         * Recording begins only after the audio-record permission is granted. Because
         * startRecording toggles, the same button also stops a recording.
         */
        fun captureLiveVideo(view: View) {
            AppDialogs.checkPermission(this, PermissionGroup.AudioRecord) { granted ->
                if (granted) {
                    startRecording()
                }
            }
        }

    /**
     * Works as a toggle: a second call while recording stops with quick=false and opens the
     * player. If the preview size is still zero after opening, it returns with recording left
     * false.
     */
    fun startRecording() {
        if (videoEncoder == null) {
            videoEncoder = VideoEncoder()
        }

        if (recording) {
            stopRecording(false)
            return
        }

        recordStartTime = System.nanoTime()

        // Ensure the camera is open and configured
        if (cameraHelper != null) {
            if (!cameraHelper!!.isOpen) {
                openCamera()
            }
        } else {
            openCamera()
        }

        createOutputVideoFile()
        if (previewWidth <= 0 || previewHeight <= 0) return
        if (videoEncoder != null) {
            var vw: Int = previewWidth
            var vh: Int = previewHeight
            // The encoder gets the displayed orientation, so a 1280x720 preview shown at 90
            // degrees is encoded as 720x1280.
            if (displayRotation == 90 || displayRotation == 270) {
                vw = previewHeight
                vh = previewWidth
            }
            videoEncoder!!.start(vw, vh, outputFile!!)
            // Tells the native renderer which pixel format the encoder expects.
            ActivityLiveBase.SetEncoderPixelFormat(videoEncoder!!.pixelFormat)
            recording = true

            // Locks the screen to its current orientation, chosen from the rotation and whether
            // the display is wider or taller. For example, ROTATION_90 on a wide display gives
            // LANDSCAPE. The encoder size cannot change mid-recording, and stopRecording unlocks
            // it again.
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            val size = Point()
            display.getSize(size)
            val height = size.y
            val width = size.x
            when (rotation) {
                Surface.ROTATION_90 -> if (width <= height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                Surface.ROTATION_180 -> if (height > width) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
                Surface.ROTATION_270 -> if (width > height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                else -> if (height <= width) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // Switches the record button to its stop look and hides the capture and eye-color
            // tiles while recording.
            videoTile?.setBackgroundResource(R.drawable.button_roundaccent)
            videoIcon!!.setImageResource(R.drawable.ic_videostop)
            cameraTile!!.setVisibility(View.GONE)
            eyeColorTile!!.setVisibility(View.GONE)
        }
    }

        /**
         * In a cache subfolder, tries "work_video_.mp4" first, then "work_video_1.mp4",
         * "work_video_2.mp4" and so on, taking the first name that does not exist. Only the name
         * is chosen; no file is created here.
         */
        private fun createOutputVideoFile() {
            val dir = File(cacheDir, "EyeColorChanger")
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val base = "work_video_"
            var i = 0

            outputFile = File(dir, base + ".mp4")
            while (outputFile!!.exists()) {
                i++
                outputFile = File(dir, base + i + ".mp4")
            }

            videoPath = if (outputFile != null) outputFile!!.getPath() else null
        }

        private fun showCaptureThumb() {
            // Nothing happens if no frame has been captured yet. Without a storage directory, or
            // when the picture cannot be written, the user gets a failure toast.
            if (captureBitmap == null) return
            val appSubDir = StorageUtils.getSubDir(getString(com.karumi.dexter.R.string.app_name), this)
            if (appSubDir == null) {
                AndroidUtils.showToast(getString(R.string.capturefailsd), 3, this)
                return
            }
            try {
                // The image is saved before the thumbnail is shown, so a save failure skips the
                // thumbnail and lands in the catch with a failure toast.
                imagePath = saveImageToGallery(captureBitmap!!).getPath()

                Glide.with(this).load(captureBitmap).into(findViewById<ImageView>(R.id.capturethumb))
                findViewById<View>(R.id.capturethumb).setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                Log.d("TAG", "oExceptionOccured: " + e.message)
                AndroidUtils.showToast(getString(R.string.capturefail), 2, this)
            }
        }

        /**
         * Does nothing unless recording. The flag is cleared first so later frames stop encoding.
         * The camera is stopped and released before the encoder stops. With quick set, as from
         * onPause, the player is not opened.
         */
        private fun stopRecording(quick: Boolean) {
            if (!recording) return
            recording = false

            pauseCameraPreview()
            releaseCameraResources()

            videoTile?.setBackgroundResource(R.drawable.button_round)
            videoIcon!!.setImageResource(R.drawable.ic_videocam)
            cameraTile!!.setVisibility(View.VISIBLE)
            eyeColorTile!!.setVisibility(View.VISIBLE)

            if (videoEncoder != null) {
                videoEncoder!!.stop()
                if (!quick) openVideoPlayer()
            }

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        /**
         * Asks the media scanner to index the output file, both by broadcast and through
         * MediaScannerConnection, then opens the player with videoPath under "iin_vidfile".
         */
        private fun openVideoPlayer() {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(outputFile)
            mediaScanIntent.setData(contentUri)
            sendBroadcast(mediaScanIntent)

            MediaScannerConnection.scanFile(this, arrayOf(if (outputFile != null) outputFile!!.getPath() else null), null, MediaScannerConnection.OnScanCompletedListener { path, uri -> logScanVideo(path, uri) })

            val vpI = Intent(this, VideoPlayerActivity::class.java)
            vpI.putExtra("iin_vidfile", videoPath)

            startActivity(vpI)
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }

        private fun logScanVideo(path: String?, uri: Uri?) {
            Log.d("TAG", "qCallBackk: " + path)
            Log.d("TAG", "qCallBackk: " + uri)
        }

        /**
         * Stops the preview, detaches the buffer callback, releases the camera and clears the
         * frame listener. A later openCamera, as in onResume, is needed before frames arrive
         * again.
         */
        private fun releaseCameraResources() {
            if (cameraHelper != null && cameraHelper!!.getCamera() != null) {
                if (cameraHelper!!.getCamera() != null) {
                    cameraHelper!!.getCamera()!!.stopPreview()
                }
                if (cameraHelper!!.getCamera() != null) {
                    cameraHelper!!.getCamera()!!.setPreviewCallbackWithBuffer(null)
                }
                if (cameraHelper!!.getCamera() != null) {
                    cameraHelper!!.getCamera()!!.release()
                }
                cameraHelper!!.setFrameListener(null)
                cameraHelper!!.setFrameListener(null)
            }
        }

        /**
         * Saves into a folder under the public Pictures directory, using the same naming scheme as
         * videos: "work_image_.png", then "work_image_1.png" and onward. The PNG is lossless, so
         * the quality of 100 has no effect. The file is always scanned, and on SDK levels up to Q
         * a scan broadcast is sent as well.
         */
        private fun saveImageToGallery(bitmap: Bitmap): File {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger")
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val base = "work_image_"
            var i = 0

            outputFile = File(dir, base + ".png")
            while (outputFile!!.exists()) {
                i++
                outputFile = File(dir, base + i + ".png")
            }
            try {
                FileOutputStream(outputFile).use { fOut ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)

                    fOut.flush()
                }

                MediaScannerConnection.scanFile(this, arrayOf(if (outputFile != null) outputFile!!.getPath() else null), null, MediaScannerConnection.OnScanCompletedListener { path, uri -> onImageScanned(path, uri) })

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                } else {
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(outputFile)
                    mediaScanIntent.setData(contentUri)
                    sendBroadcast(mediaScanIntent)
                }
            } catch (e: Exception) {
                Log.d("TAG", "saveImageException: " + e.message)
                e.printStackTrace()
                throw e
            }
            // A failed write is thrown on to the caller, which shows no thumbnail for it.
            return outputFile!!
        }

        private fun onImageScanned(path: String?, uri: Uri?) {
        }

        /**
         * Opens the image viewer with the last saved capture path under "inimfile". That path is
         * null if no capture has been saved yet.
         */
        fun OnThumbClick(view: View?) {
            val irI = Intent(this, ActivityImageViewer::class.java)
            irI.putExtra("inimfile", imagePath)

            startActivity(irI)
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
