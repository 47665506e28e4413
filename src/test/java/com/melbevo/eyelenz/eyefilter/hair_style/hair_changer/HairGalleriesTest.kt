/*
 * Tests the hair album picker, the My Work gallery and its pager viewer against Media, which
 * answers MediaStore queries and inserts. Media keeps its rows and the last inserted file in its
 * companion object, so that state is shared by all provider instances and across tests, and each
 * test sets what it needs. The first test follows an album and then a photo into the sticker
 * editor. The second saves a picture through the provider, lists it and then deletes it from the
 * viewer. The third checks which viewer pages are loaded.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.hair_style.HairScreens
import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerOperationActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HairGalleriesTest {
    /** MediaStore's images table with the pictures in [rows] (path, folder name); an inserted picture is
     * written where a device puts it: external storage / relative_path / display name (the time if empty). */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p).apply { rows.forEach { addRow(arrayOf(it.first, it.second)) } }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val name = values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).ifEmpty { System.currentTimeMillis().toString() }
            // For example, RELATIVE_PATH "Pictures/X" and name "n" give external
            // storage/Pictures/X/n.png.
            inserted = File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/$name.png")
            inserted.parentFile!!.mkdirs()
            // The returned URI always ends in 1, and openFile ignores the URI, so writes always go
            // to the last inserted file.
            return Uri.withAppendedPath(uri, "1")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(inserted, ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        companion object {
            /**
             * Rows are pairs of file path and folder name.
             */
            var rows = listOf<Pair<String, String>>()
            lateinit var inserted: File
        }
    }

    @Test
    fun albumPickerListsAlbumsAndHandsATappedPhotoToTheStickerEditor() {
        val root = Environment.getExternalStorageDirectory()
        val camera = FacePicture.save(File(root, "DCIM/Camera/a.png"))
        val shots = FacePicture.save(File(root, "Pictures/Shots/b.png"), face = false)
        // c.png is listed in Camera but never written, and the three rows name two folders.
        Media.rows = listOf(camera.path to "Camera", shots.path to "Shots", File(root, "DCIM/Camera/c.png").path to "Camera")
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // With pickFromSticker set, a tapped photo opens StickerOperationActivity.
        HairChangerState.pickFromSticker = true

        val albums = HairScreens.layout(Robolectric.buildActivity(PhotoDisplayViewImage::class.java).setup().get())
        val list = albums.findViewById<RecyclerView>(R.id.recycler_album)
        assertEquals(2, list.adapter!!.itemCount)
        HairScreens.shoot(albums, "hair_albums")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val folderIntent = shadowOf(albums).nextStartedActivity
        // Tapping the second album records index 1, and that album's folder lists one photo.
        assertEquals(1, HairChangerState.albumIndex)

        val folder = HairScreens.layout(Robolectric.buildActivity(FolderImageActivity::class.java, folderIntent).setup().get())
        val photos = folder.findViewById<RecyclerView>(R.id.recycler_album)
        assertEquals(1, photos.adapter!!.itemCount)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(StickerOperationActivity::class.java.name, shadowOf(folder).nextStartedActivity.component!!.className)
        // 600 is the width of the picture that FacePicture saves, which is also checked in the
        // next test.
        assertEquals(600, CapturedBitmapHolder.sourceBitmap.width)
    }

    @Test
    fun aSavedPictureIsListedInMyWorkOpensInThePagerAtTheTappedOneAndIsDeleted() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        CapturedBitmapHolder.capturedBitmap = FacePicture.draw()
        // The iv_save click inserts through Media, which leaves the written file in
        // Media.inserted.
        Robolectric.buildActivity(SaveActivity::class.java).setup().get().findViewById<View>(R.id.iv_save).performClick()
        val older = Media.inserted.apply { setLastModified(1_000_000) }
        assertEquals(600, BitmapFactory.decodeFile(older.path).width)
        // A second picture goes into the same folder with a later modification time.
        val newer = FacePicture.save(File(older.parentFile, "work_image1.png"), face = false).apply { setLastModified(2_000_000) }

        val gallery = HairScreens.layout(Robolectric.buildActivity(MyGallery11::class.java).setup().get())
        val grid = gallery.findViewById<GridView>(R.id.gridView1)
        assertEquals(2, grid.adapter.count)
        HairScreens.shoot(gallery, "hair_my_work")
        // Position 1 is the older file, as the deletion below shows, so the grid lists newest
        // first.
        grid.performItemClick(null, 1, 1)
        val viewer = HairScreens.layout(Robolectric.buildActivity(ViewImage::class.java, shadowOf(gallery).nextStartedActivity).setup().get())
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.displayimage).currentItem)
        HairScreens.shoot(viewer, "hair_my_work_pager")

        viewer.findViewById<View>(R.id.delete_icon).performClick()
        // yess confirms the deletion dialog, and only the shown page's file is removed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yess).performClick()
        assertFalse(older.exists())
        assertNotNull(newer.takeIf { it.exists() })
    }

    @Test
    fun theViewerLoadsOnlyThePagesNextToTheShownOne() {
        // Pictures are written into the folder named by save_name, under external storage, which
        // is where MyGallery11 lists them from.
        val folder = File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.save_name))
        (1..4).forEach { FacePicture.save(File(folder, "work_image$it.png")).setLastModified(it * 1_000_000L) }
        val gallery = HairScreens.layout(Robolectric.buildActivity(MyGallery11::class.java).setup().get())
        gallery.findViewById<GridView>(R.id.gridView1).performItemClick(null, 0, 0)
        val viewer = HairScreens.layout(Robolectric.buildActivity(ViewImage::class.java, shadowOf(gallery).nextStartedActivity).setup().get())
        HairScreens.idleUntil { viewer.imageViews[0].drawable != null }
        // Page 3 is not next to page 0, so it must still have no drawable.
        assertEquals(null, viewer.imageViews[3].drawable)
    }
}
