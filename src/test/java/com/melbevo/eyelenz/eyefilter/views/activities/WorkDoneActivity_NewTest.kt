/*
 * Drives the My Work screen end to end. Two PNGs and a 64-byte file named as a video are written
 * into Pictures/EyeColorChanger, and the image and video gallery fragments must list them. The
 * second image opens in the preview, and the first is shared through the FileProvider authority,
 * then deleted through the menu's confirm dialog. The video opens in VideoPlayerActivity, and Koin
 * is stopped after each test so the next test's application can start it again.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.gallery.ImageGalleryFragment
import app.gallery.VideoGalleryFragment
import com.melbevo.eyelenz.eyefilter.editor.VideoPlayerActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkDoneActivity_NewTest {
    /**
     * Only a path: the test writes its files after setUp has prepared the public directories.
     */
    private val folder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger")

    @Before
    fun setUp() = Screens.publicDirsInExternalStorage()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun myWorkListsPreviewsSharesDeletesAndPlays() {
        Screens.png(File(folder, "work_image_.png"), Color.RED)
        Screens.png(File(folder, "work_image_1.png"), Color.BLUE)
        val video = File(folder, "work_video_.mp4").apply { writeBytes(ByteArray(64)) }

        val work = Robolectric.buildActivity(WorkDoneActivity_New::class.java).setup().get()
        val images = work.supportFragmentManager.fragments.filterIsInstance<ImageGalleryFragment>().single()
        val videos = work.supportFragmentManager.fragments.filterIsInstance<VideoGalleryFragment>().single()
        // The counts are polled rather than read once, as the lists may fill after setup; waitFor
        // must return true, with two images and one video.
        assertTrue(Screens.waitFor { images.adapter!!.itemCount == 2 && videos.adapter!!.itemCount == 1 })
        assertEquals("Videos", work.binding!!.mtb1.getTabAt(1)!!.text.toString())
        Screens.save(work, "my_work")

        // Clicking row 1 must start the preview with id 1 and the list of all image paths it pages
        // through.
        images.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(work).nextStartedActivity
        assertEquals(WorkPreviewActivity_New::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("id", -1))
        val paths = open.getStringArrayListExtra("allPhotosList")!!

        val preview = Robolectric.buildActivity(WorkPreviewActivity_New::class.java, open).setup().get()
        assertNotNull(preview.supportActionBar)
        val pager = preview.findViewById<ViewPager>(R.id.photoviewpager)
        // The pager opens on the clicked row; it is then moved to 0, so the share and delete below
        // act on paths[0].
        assertEquals(1, pager.currentItem)
        Screens.save(preview, "work_preview")
        pager.currentItem = 0
        preview.findViewById<View>(R.id.moreShare).performClick()
        val send = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.nextgen.eye.color.changer.lense.photoeditor.provider", uri.authority)
        // The shared content URI ends in that file's name, tying it to the page shown.
        assertTrue(uri.path!!.endsWith(File(paths[0]).name))

        val shown = File(paths[0])
        shadowOf(preview).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.waitFor { !shown.exists() })
        // Deleting removes the file and leaves the pager with one of its two pages.
        assertEquals(1, pager.adapter!!.count)

        videos.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(work).nextStartedActivity
        // The video row passes the file's path under iin_vidfile and marks the player as opened
        // from My Work.
        assertEquals(video.path, play.getStringExtra("iin_vidfile"))
        assertTrue(play.getBooleanExtra("isFromWork", false))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, play).setup().get()
        assertEquals(video.path, shadowOf(player.binding.videoView).videoPath)
    }

    @Test
    fun backLeavesMyWork() {
        val work = Robolectric.buildActivity(WorkDoneActivity_New::class.java).setup().get()
        work.findViewById<View>(R.id.btn_back).performClick()
        // Finishing is polled, as the back button's effect may come after the click returns.
        assertTrue(Screens.waitFor { work.isFinishing })
    }
}
