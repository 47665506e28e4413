/*
 * Draws a 600x800 synthetic portrait for the editor tests and saves it as a PNG. The portrait is a
 * skin oval under a dark half-disc, layered ovals for each eye, a nose and a mouth, all on a
 * grey-beige ground. Two helpers sit beside it: saveScreen renders a view at a fixed 1080x1920
 * size into target/screens. idleUntil polls a condition while advancing the main looper.
 */
package com.melbevo.eyelenz.eyefilter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import java.io.File

/** A drawn portrait (600x800): one face with two dark eyes at (230,340) and (370,340), soft-edged so
 * OpenCV's Haar cascades find it; with face = false the same picture without the face. */
object FacePicture {
    fun draw(face: Boolean = true): Bitmap {
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(220, 210, 200))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        fun oval(cx: Float, cy: Float, rx: Float, ry: Float, color: Int) {
            paint.color = color
            canvas.drawOval(RectF(cx - rx, cy - ry, cx + rx, cy + ry), paint)
        }
        if (face) {
            oval(300f, 380f, 170f, 230f, Color.rgb(225, 180, 150))
            paint.color = Color.rgb(60, 40, 30)
            canvas.drawArc(RectF(120f, 100f, 480f, 300f), 180f, 180f, true, paint)
            for (x in listOf(230f, 370f)) {
                oval(x, 302f, 42f, 9f, Color.rgb(70, 50, 40))
                oval(x, 335f, 48f, 30f, Color.rgb(175, 135, 110))
                oval(x, 340f, 34f, 15f, Color.rgb(200, 190, 185))
                oval(x, 340f, 14f, 14f, Color.rgb(40, 30, 30))
            }
            oval(300f, 430f, 18f, 40f, Color.rgb(200, 150, 120))
            oval(300f, 510f, 55f, 16f, Color.rgb(170, 90, 90))
        }
        // Scaling down to 150x200 and back up with filtering blurs every edge, which gives the
        // soft edges. Coordinates still refer to the 600x800 picture.
        val small = Bitmap.createScaledBitmap(bitmap, 150, 200, true)
        return Bitmap.createScaledBitmap(small, 600, 800, true)
    }

    fun save(file: File, face: Boolean = true): File {
        file.parentFile?.mkdirs()
        // PNG output is lossless, so the file decodes to the pixels that draw returned.
        file.outputStream().use { draw(face).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Lays [view] out at 1080x1920 and writes it to target/screens/[name].png. */
fun saveScreen(view: android.view.View, name: String) {
    // Exact measure specs force a 1080x1920 layout whatever the view's own layout params ask for.
    view.measure(
        android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, 1080, 1920)
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Runs the main looper until [done] holds, letting background work go on between rounds. */
fun idleUntil(done: () -> Boolean) {
    // Up to 300 rounds of 100 ms of looper time plus a 20 ms real sleep, so at most 30 s of looper
    // time before the AssertionError. The sleep lets work on other threads make progress between
    // rounds.
    repeat(300) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}
