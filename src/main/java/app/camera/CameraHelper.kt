package app.camera

import android.app.Activity
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera

/**
 * The live screen's camera over android.hardware.Camera: opens the front or back camera, picks the
 * supported preview size nearest the wanted one, previews into an off-screen SurfaceTexture (the
 * screen draws the processed frames itself) and hands each NV21 frame to the FrameListener on the
 * thread that opened it. On a device with no camera, the system property "camera.image" may name a
 * picture that ImageFileCamera then shows as the camera's frames.
 */
@Suppress("DEPRECATION")
class CameraHelper(activity: Activity) {
    interface FrameListener {
        fun onPreviewFrame(nv21: ByteArray)
    }

    enum class CameraResult { Success, CamLocked, NoFrontCamera, NoBackCamera }

    class Size(val width: Int, val height: Int)

    // Every open hands frames to the activity again, after a release has cleared the listener.
    private val activityListener = activity as? FrameListener
    private var frameListener: FrameListener? = null
    private var camera: Camera? = null
    private var imageCamera: ImageFileCamera? = null
    private var sizes: List<Size> = emptyList()
    private var previewWidth = 0
    private var previewHeight = 0
    private var orientation = 0
    private var frontFacing = false

    val isOpen: Boolean
        get() = camera != null || imageCamera != null

    fun open(width: Int, height: Int, front: Boolean): CameraResult {
        close()
        frameListener = activityListener
        frontFacing = front
        val image = System.getProperty("camera.image")
        if (Camera.getNumberOfCameras() == 0 && image != null) {
            val cam = ImageFileCamera(image, front)
            sizes = cam.sizes
            choose(width, height)
            cam.setPreviewSize(previewWidth, previewHeight)
            orientation = cam.orientation
            imageCamera = cam
            return CameraResult.Success
        }
        val info = Camera.CameraInfo()
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { Camera.getCameraInfo(it, info); info.facing == facing }
            ?: return if (front) CameraResult.NoFrontCamera else CameraResult.NoBackCamera
        val cam = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            return CameraResult.CamLocked
        }
        orientation = info.orientation
        val params = cam.parameters
        sizes = params.supportedPreviewSizes.map { Size(it.width, it.height) }.sortedByDescending { it.width * it.height }
        choose(width, height)
        params.setPreviewSize(previewWidth, previewHeight)
        params.previewFormat = ImageFormat.NV21
        cam.parameters = params
        camera = cam
        return CameraResult.Success
    }

    private fun choose(width: Int, height: Int) {
        val size = sizes.minByOrNull { Math.abs(it.width * it.height - width * height) } ?: Size(width, height)
        previewWidth = size.width
        previewHeight = size.height
    }

    /** Largest first. */
    fun getSupportedSizes(): List<Size> = sizes

    fun getPreviewWidth(): Int = previewWidth

    fun getPreviewHeight(): Int = previewHeight

    fun getCameraOrientation(): Int = orientation

    fun isFrontFacing(): Boolean = frontFacing

    fun getCamera(): Camera? = camera

    fun setFrameListener(listener: FrameListener?) {
        frameListener = listener
    }

    fun startPreview() {
        imageCamera?.startPreview { frameListener?.onPreviewFrame(it) }
        val cam = camera ?: return
        cam.setPreviewTexture(SurfaceTexture(0))
        cam.setPreviewCallbackWithBuffer { data, c ->
            frameListener?.onPreviewFrame(data)
            c.addCallbackBuffer(data)
        }
        repeat(2) { cam.addCallbackBuffer(ByteArray(previewWidth * previewHeight * 3 / 2)) }
        cam.startPreview()
    }

    fun stopPreview() {
        imageCamera?.stopPreview()
        camera?.stopPreview()
    }

    fun unlockCamera() {
        camera?.unlock()
    }

    // The screen may already have released the camera itself.
    private fun close() {
        imageCamera?.stopPreview()
        imageCamera = null
        try {
            camera?.release()
        } catch (e: RuntimeException) {
        }
        camera = null
    }
}
