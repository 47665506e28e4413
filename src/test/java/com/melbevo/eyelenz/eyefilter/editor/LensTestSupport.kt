package com.melbevo.eyelenz.eyefilter.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.nextgen.eye.color.changer.lense.photoeditor.R
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Waiting for the screens' background work, and the drawn portrait's eye points. */
object LensTestSupport {
    /** The eyes of FacePicture: iris centre, edge, corners, lids per eye, as pixels of the 600x800 picture. */
    val eyes = listOf(230f, 370f).map { x ->
        listOf(PointF(x, 340f), PointF(x + 14f, 340f), PointF(x - 36f, 340f), PointF(x + 36f, 340f), PointF(x, 326f), PointF(x, 354f))
    }

    fun pointSet(): EyePointSet {
        val set = EyePointSet()
        for ((group, pts) in listOf(set.leftEyePoints, set.rightEyePoints).zip(eyes)) {
            val targets = listOf(group.pointOne, group.pointTwo, group.pointThree, group.pointFour, group.pointFive, group.pointSix)
            for ((t, p) in targets.zip(pts)) t.set(p.x / 600f, p.y / 800f)
        }
        return set
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    private fun shownPicture(activity: Activity): Bitmap? =
        ((activity.findViewById<ImageView>(R.id.editor_image).drawable as? BitmapDrawable)?.bitmap)?.copy(Bitmap.Config.ARGB_8888, false)

    /** Runs the change and waits until the editor shows a differently processed picture (no change: any picture). */
    fun processed(activity: Activity, change: (() -> Unit)? = null): Bitmap {
        val before = if (change == null) null else shownPicture(activity)
        change?.invoke()
        waitFor("the processed picture") { shownPicture(activity).let { it != null && (before == null || !it.sameAs(before)) } }
        // a run that overlapped the change is followed by one more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return shownPicture(activity)!!
    }

    /** Draws the activity's window at 1080x1920 into target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String) {
        val root: View = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
