/*
 * Shared Robolectric helpers for the activity tests, covering storage roots, waiting on the
 * looper, fixed-size layout and screen capture, and small PNG files. layout measures and places
 * the decor view at 1080x1920 px, and save draws that layout into a bitmap of the same size.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Test helpers: run the main looper until a condition holds; save a screen as target/screens/<name>.png. */
object Screens {
    /**
     * As on a device, the public folders (Pictures) lie in the external storage that FileProvider
     * roots at; FileProvider's cached roots of an earlier test's folders are dropped.
     */
    fun publicDirsInExternalStorage() {
        // The external storage root becomes the parent folder of the Pictures directory.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs the main looper and sleeps 20 ms each round until the condition holds or 10 s of wall
     * time pass; the condition is checked once more for the result, so a success that arrives at
     * the deadline still counts.
     */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    fun layout(activity: Activity): View {
        val root = activity.window.decorView
        // Both specs are EXACTLY, so the root takes 1080x1920 px whatever its layout params ask
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    fun save(activity: Activity, name: String) {
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        layout(activity).draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run, and mkdirs does nothing
        // if the folder exists.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Writes a solid 60x40 PNG, red by default, creates any missing parent folders, and returns
     * the same file.
     */
    fun png(file: File, color: Int = Color.RED): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
