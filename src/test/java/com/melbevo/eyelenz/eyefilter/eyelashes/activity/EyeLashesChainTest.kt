/*
 * Runs the lashes screens on a striped photo. A crop with typeActivity 2 leads to the sticker
 * editor, where a dragged lash must appear in the saved picture; the save screen's share,
 * package-targeted send and gallery actions and the work list are checked next. A crop with
 * typeActivity 1 leads to the shape screen, whose saved picture must show the sharp photo inside
 * the shape and the blurred background outside it. A third test starts the crop as after the
 * camera, through the FileProvider, and checks that every ratio entry locks the crop window. The
 * SharedData.editBitmap from the crop is what the later screens are compared with.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.melbevo.eyelenz.eyefilter.eyelashes.customview.ClipArtView
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photo.editor.core.common.lib.data.SharedData
import java.io.File

/** The lashes chains as the older home starts them: crop -> stickers or shapes -> save -> work list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class EyeLashesChainTest {
    /**
     * The application is created for each test, so the photo below is written into that test's
     * folders.
     */
    private val app = RuntimeEnvironment.getApplication()
    /** The picked photo: red and white stripes, 2 px each, so a blur shows as pink. */
    private val photo = File(app.getExternalFilesDir(null), "Pictures/JPEG_1_.png").apply {
        // Creates the Pictures folder under external files before the PNG is written.
        parentFile!!.mkdirs()
        val stripes = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // x / 2 % 2 gives two-pixel columns: x 0 and 1 are red, x 2 and 3 white, and so on. Green
        // is 0 on red and 255 on white, which is what `contrast` measures.
        for (x in 0 until 400) for (y in 0 until 300) stripes.setPixel(x, y, if (x / 2 % 2 == 0) Color.RED else Color.WHITE)
        outputStream().use { stripes.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** How far the green channel ranges along a row: sharp stripes near 255, blurred ones far less. */
    private fun contrast(bitmap: Bitmap, x: Int, y: Int): Int {
        val greens = (x until x + 40).map { Color.green(bitmap.getPixel(it, y)) }
        // Over 40 pixels of sharp stripes, the spread is 255 minus 0, which is 255; blurring pulls
        // both ends toward pink and shrinks it.
        return greens.max() - greens.min()
    }

    /** Each test's app ends: Koin stops, and FileProvider forgets the roots it cached under this test's folders. */
    @After
    fun stopApp() {
        stopKoin()
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get().also { idle() }

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** Looked at by hand: target/screens/<name>.png */
    private fun screen(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        // A holder exists only for laid-out positions, so the list is scrolled and idled first;
        // otherwise the `!!` would fail.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * ratioPosition indexes the crop's bottom menu, where 0 is free and 1 is 1:1 (see the ratio
     * test). The return value is the intent the crop starts on save.
     */
    private fun crop(typeActivity: Int, ratioPosition: Int): Intent {
        val crop = start(CropActivityEyeLashes::class.java, Intent()
            .putExtra("typeActivity", typeActivity).putExtra("isFromCamera", false).putExtra("myData", photo.path))
        clickItem(crop.findViewById(R.id.BottomMenuRecycleView), ratioPosition)
        screen(crop, "lashes_crop")
        crop.findViewById<View>(R.id.saveBtn).performClick()
        return next(crop)
    }

    /**
     * Touches are in the view's own coordinates: down at (100, 50), a move of dx, then up, 10 ms
     * apart.
     */
    private fun drag(view: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100f + dx, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100f + dx, 50f, 0))
    }

    private fun saved(): Pair<SaveActivityEyeLashes, Bitmap> {
        val save = start(SaveActivityEyeLashes::class.java)
        // Takes the most recently modified file in "Eye Lashes Work"; the `!!` calls fail when the
        // folder is missing or empty.
        val file = File(app.getExternalFilesDir(null), "Eye Lashes Work").listFiles()!!.maxByOrNull { it.lastModified() }!!
        return save to BitmapFactory.decodeFile(file.path)!!
    }

    @Test
    fun stickersChainPutsAMovedLashIntoTheSavedPictureAndSharesIt() {
        val toEditor = crop(2, 1)
        assertEquals(EditActivityEyeLashes::class.java.name, toEditor.component!!.className)
        // Menu position 1 is 1:1, so the cropped bitmap must be square within 2 px.
        assertEquals(SharedData.editBitmap!!.width.toFloat(), SharedData.editBitmap!!.height.toFloat(), 2f)

        val edit = start(EditActivityEyeLashes::class.java)
        val pager = edit.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // The pager's first page is the sticker list, and its item 0 adds a ClipArtView as the
        // first child of rl_add_sticker.
        clickItem(pager.getChildAt(0) as RecyclerView, 0)
        val sticker = edit.findViewById<RelativeLayout>(R.id.rl_add_sticker).getChildAt(0) as ClipArtView
        drag(sticker, 120f)
        idle()
        // A 120 px drag must move the sticker by 120 px, within 1.
        assertEquals(120f, sticker.translationX, 1f)
        screen(edit, "lashes_edit")
        edit.findViewById<View>(R.id.iv_done).performClick()
        idle()
        assertEquals(SaveActivityEyeLashes::class.java.name, next(edit).component!!.className)

        val (save, picture) = saved()
        screen(save, "lashes_save")
        // the lash (black) sits right of the centre, where the sticker was dragged to
        val scale = picture.width.toFloat() / edit.findViewById<View>(R.id.resize_layout).width
        val x = ((sticker.left + sticker.translationX + sticker.width / 2) * scale).toInt()
        val y = ((sticker.top + sticker.height / 2) * scale).toInt()
        // OR-ing in full alpha ignores transparency, so the RGB at the sticker's centre must be 0.
        assertEquals(Color.BLACK, picture.getPixel(x, y) or 0xff000000.toInt())

        save.findViewById<View>(R.id.btnShare).performClick()
        val send = next(save).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(".png"))

        save.findViewById<View>(R.id.btnWhatsapp).performClick()
        // The intent must be aimed at the package named here.
        assertEquals("com.whatsapp", next(save).`package`)
        save.findViewById<View>(R.id.btnSaveGallery).performClick()
        // The second tap must be refused with the already-saved toast, not saved twice.
        save.findViewById<View>(R.id.btnSaveGallery).performClick()
        assertEquals(app.getString(R.string.txt_already_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        val work = start(EyeLashesWork::class.java)
        val grid = work.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(1, grid.adapter!!.itemCount)
        clickItem(grid, 0)
        // The work-list tap must pass the path of the saved work_image_.png.
        assertTrue(next(work).getStringExtra("picture_path")!!.endsWith("work_image_.png"))
    }

    @Test
    fun shapesChainMasksThePhotoOverItsBlurredCopy() {
        // Menu position 0 is the free ratio, so the shape screen gets the crop without a locked
        // aspect.
        val toShape = crop(1, 0)
        assertEquals(ShapeActivityEyeLashes::class.java.name, toShape.component!!.className)

        val shape = start(ShapeActivityEyeLashes::class.java)
        assertEquals(2, shape.findViewById<RecyclerView>(R.id.shapeRecyclerView).adapter!!.itemCount)
        val background = (shape.findViewById<ImageView>(R.id.iv_background).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        screen(shape, "lashes_shape")
        // At the centre of the background, the green spread must be under 100, so the background
        // shows the blurred copy.
        assertTrue(contrast(background, background.width / 2, background.height / 2) < 100)
        shape.findViewById<View>(R.id.iv_done).performClick()
        idle()

        val (_, picture) = saved()
        // the circle shows the sharp photo; outside it, in the corner, the blurred copy shows
        val sharp = SharedData.editBitmap!!
        assertEquals(sharp.width, picture.width)
        // Finds the first x in a 40-pixel run where the sharp and blurred copies differ, so each
        // comparison is made where the two can be told apart; `first` throws if none differ.
        fun differing(x0: Int, y: Int) = (x0 until x0 + 40).first { sharp.getPixel(it, y) != background.getPixel(it, y) }
        val centre = differing(picture.width / 2, picture.height / 2)
        // Near the centre, inside the shape, the saved pixel must equal the sharp photo.
        assertEquals(sharp.getPixel(centre, picture.height / 2), picture.getPixel(centre, picture.height / 2))
        val corner = differing(0, 5)
        // In the top-left corner, outside the shape, the saved pixel must equal the blurred
        // background.
        assertEquals(background.getPixel(corner, 5), picture.getPixel(corner, 5))
    }

    @Test
    fun eachRatioFixesTheCropWindowToItsNumbers() {
        // started as after the camera: the photo comes through the FileProvider
        val provider = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS or android.content.pm.PackageManager.GET_META_DATA)
            .providers.first { it.name == androidx.core.content.FileProvider::class.java.name }
        // Registers the manifest's FileProvider so the content URI made from the camera path can
        // be resolved.
        Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create(provider)
        val crop = start(CropActivityEyeLashes::class.java, Intent().putExtra("typeActivity", 2).putExtra("isFromCamera", true).putExtra("mCurrentPhotoPath", photo.path))
        val view = crop.findViewById<CropImageView>(R.id.iv_cropview)
        // The crop view must hold the camera photo at a width of 1080.
        assertEquals(1080, view.croppedImage!!.width)
        val list = crop.findViewById<RecyclerView>(R.id.BottomMenuRecycleView)
        clickItem(list, 0)
        assertTrue(!view.isFixAspectRatio)
        // Menu positions 1 to 11 map in order to these pairs; position 0 is the free ratio checked
        // above.
        val ratios = listOf(1 to 1, 2 to 1, 3 to 2, 2 to 3, 4 to 3, 5 to 4, 4 to 5, 7 to 5, 5 to 7, 16 to 9, 9 to 16)
        ratios.forEachIndexed { i, ratio ->
            clickItem(list, i + 1)
            assertTrue(view.isFixAspectRatio)
            // The view's aspect ratio must equal the listed pair exactly, not a reduced form of
            // it.
            assertEquals(ratio, view.aspectRatio.let { it.first to it.second })
        }
    }
}
