// Stand-in for the camera device where there is none (as on the host): shows a picture file as the
// camera's NV21 preview frames, 15 a second on the main looper, turned as a phone's sensor gives them
// (back camera 90 degrees, front camera 270).
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import com.brirato.niceeyeslive.ActivityLive
import java.io.File

class ImageFileCamera(path: String, front: Boolean) {
    val orientation = if (front) 270 else 90
    private val sensorImage: Bitmap
    private val handler = Handler(Looper.getMainLooper())
    private var frame = ByteArray(0)
    private var width = 0
    private var height = 0
    private var running = false

    init {
        val picture = File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IllegalArgumentException("no picture in $path")
        // The display turns frames clockwise by the orientation, so they are stored turned back.
        sensorImage = Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height,
            Matrix().apply { postRotate(360f - orientation) }, true)
    }

    /** The picture's shape at four scales, largest first, in multiples of 16 pixels. */
    val sizes: List<CameraHelper.Size> = listOf(1f, 0.75f, 0.5f, 0.25f).map {
        val scale = it * 1280f / Math.max(sensorImage.width, sensorImage.height)
        CameraHelper.Size(Math.round(sensorImage.width * scale / 16) * 16, Math.round(sensorImage.height * scale / 16) * 16)
    }

    fun setPreviewSize(w: Int, h: Int) {
        width = w
        height = h
        val scaled = Bitmap.createScaledBitmap(sensorImage, w, h, true)
        val argb = IntArray(w * h)
        scaled.getPixels(argb, 0, w, 0, 0, w, h)
        frame = ByteArray(w * h * 3 / 2)
        ActivityLive.toYuv(argb, w, h, frame, ImageFormat.NV21)
    }

    fun startPreview(listener: (ByteArray) -> Unit) {
        running = true
        handler.post(object : Runnable {
            override fun run() {
                if (!running) return
                listener(frame.copyOf())
                handler.postDelayed(this, 66)
            }
        })
    }

    fun stopPreview() {
        running = false
        handler.removeCallbacksAndMessages(null)
    }
}
