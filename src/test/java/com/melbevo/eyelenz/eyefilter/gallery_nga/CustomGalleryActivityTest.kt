/*
 * Runs the gallery screen under Robolectric against a MediaStore provider that answers every query
 * with one fixed cursor of three PNGs. deviceImages must run before the activity is built, because
 * it writes the files and registers the provider that the gallery's query reads. pickAndCrop
 * carries a tapped cell through the UCrop screen, feeds the crop result back to the gallery, and
 * returns the activity the gallery starts next. Koin is stopped after each test, so no test starts
 * with the previous test's Koin context.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import com.melbevo.eyelenz.eyefilter.editor.ActivityLocateEyes
import com.melbevo.eyelenz.eyefilter.views.activities.EyeBrowEditorActivity
import com.melbevo.eyelenz.eyefilter.views.activities.HomeFragment
import com.melbevo.eyelenz.eyefilter.views.activities.Screens
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomGalleryActivityTest {
    @After
    fun tearDown() = stopKoin()

    /** Three images in two folders, newest first, as the device's MediaStore answers the gallery's query. */
    private fun deviceImages(): List<File> {
        // The folder names Holiday and Work become the album names that the first test checks.
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val files = listOf(
            Screens.png(File(dcim, "Holiday/a.png"), Color.RED),
            Screens.png(File(dcim, "Work/b.png"), Color.GREEN),
            Screens.png(File(dcim, "Holiday/c.png"), Color.BLUE))
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.TITLE))
        // Rows get ids 1 to 3 and DATE_ADDED values 300, 299 and 298, so a.png is the newest and
        // comes first.
        files.forEachIndexed { i, f -> cursor.addRow(arrayOf(i + 1, f.path, 300 - i, f.name)) }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Projection, selection and sort order are ignored: every query gets this same cursor,
            // in its row order.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = cursor
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        return files
    }

    /** Taps grid cell [position], crops on the crop screen and hands its result back to the gallery. */
    private fun pickAndCrop(gallery: CustomGalleryActivity, position: Int): Intent {
        // The grid must be laid out before findViewHolderForAdapterPosition can return a bound
        // holder instead of null.
        Screens.layout(gallery)
        gallery.binding!!.photoList.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<android.view.View>(com.nextgen.eye.color.changer.lense.photoeditor.R.id.recylear_imageview).performClick()
        val cropStart = shadowOf(gallery).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, cropStart.intent.component!!.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropStart.intent).setup().get()
        Screens.layout(crop)
        ((crop.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // Delivers the crop result to the gallery as the answer to its original request, which
        // makes the gallery start the editor.
        shadowOf(gallery).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        return shadowOf(gallery).nextStartedActivity
    }

    @Test
    fun pickAlbumThenCropOpensTheEditorOfTheCard() {
        val files = deviceImages()
        val gallery = Robolectric.buildActivity(CustomGalleryActivity::class.java,
            Intent().putExtra("check_gallery_type", 1)).setup().get()
        // Three images give an item count of 4, so the adapter holds one item beyond the pictures.
        assertTrue(Screens.waitFor { gallery.galleryAdapter!!.itemCount == 4 })
        assertEquals(files.map { it.path }, gallery.allPhotos.map { it.photoUri })

        gallery.binding!!.io.performClick()
        val albums = (gallery.binding!!.albumsRecyclerView.adapter as albumlist.AlbumAdapter).albumList
        // All Photos comes first, followed by the parent folder names of the three files.
        assertEquals(listOf("All Photos", "Holiday", "Work"), albums.map { it.name })
        Screens.save(gallery, "gallery_albums")
        gallery.onAlbumClick(albums[1])
        // Holiday holds a.png and c.png, and the count of 3 again includes the extra item.
        assertEquals(3, gallery.galleryAdapter!!.itemCount)
        Screens.save(gallery, "gallery_holiday")

        // Position 1 in the Holiday grid is red a.png, which is why the cropped file's centre must
        // be red.
        val editor = pickAndCrop(gallery, 1)
        assertEquals(ActivityLocateEyes::class.java.name, editor.component!!.className)
        val cropped = File(gallery.cacheDir, "CroppedImages/cropimage_.png")
        assertEquals(cropped.path, editor.getStringExtra("iin_imfile"))
        val bitmap = BitmapFactory.decodeFile(cropped.path)
        assertTrue(bitmap.width in 1..60 && bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) == Color.RED)

        // Sets HomeFragment's static pendingAction by reflection, which sends the same crop path
        // to the eyebrow editor instead.
        HomeFragment::class.java.getDeclaredField("pendingAction").apply { isAccessible = true }
            .set(null, HomeFragment.ClickAction.EyeBrowChangerClick)
        val brows = pickAndCrop(gallery, 2)
        assertEquals(EyeBrowEditorActivity::class.java.name, brows.component!!.className)
        assertEquals("file://" + cropped.path, brows.getStringExtra("selectedPicture"))
    }

    @Test
    fun anUpdatedListComesBackAsTheSelection() {
        val files = deviceImages()
        val gallery = Robolectric.buildActivity(CustomGalleryActivity::class.java).setup().get()
        val paths = arrayListOf(files[0].path, files[2].path)
        // Request code 4 with an Updated_list extra replaces the selection, and the selection
        // keeps the list's order.
        shadowOf(gallery).callOnActivityResult(4, Activity.RESULT_OK, Intent().putStringArrayListExtra("Updated_list", paths))
        assertEquals(paths, gallery.selectedModels.map { it.selectedPaths })
        assertTrue(paths.all { gallery.isPathSelected(it) })
    }
}
