package imaging

import android.graphics.Bitmap

/** Scales [bitmap] to fit inside maxWidth x maxHeight, keeping its aspect ratio. */
fun scaleBitmap(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap {
    val source = bitmap!!
    val ratio = minOf(maxWidth.toFloat() / source.width, maxHeight.toFloat() / source.height)
    return Bitmap.createScaledBitmap(source, (source.width * ratio).toInt(), (source.height * ratio).toInt(), true)
}
