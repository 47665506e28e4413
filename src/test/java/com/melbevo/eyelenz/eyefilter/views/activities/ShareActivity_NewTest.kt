/*
 * Robolectric tests of the share and save screens with native graphics. The first puts a green
 * 80x60 bitmap into the MyRepository that Koin provides and expects ShareActivity_New to write it
 * into Pictures/EyeColorChanger, broadcast finish_activity, show it and share it, and
 * WorkDoneActivity_New to list it. The second expects SaveViewActivity_New to write a work image
 * under its files directory, open a chooser on share, and start MainActivity on back. Storage
 * roots are reset before each test and Koin is stopped after.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import app.gallery.ImageGalleryFragment
import com.melbevo.eyelenz.eyefilter.MyRepository
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivity_NewTest {
    /**
     * Pictures/EyeColorChanger, where the share screen is expected to write the edited picture.
     */
    private val folder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger")

    @Before
    fun setUp() = Screens.publicDirsInExternalStorage()

    /**
     * Stops the global Koin context that GlobalContext.get() reads, so that it does not outlive
     * the test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun shareScreenSavesTheEditedPictureThatMyWorkLists() {
        val edited = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // Stored in the MyRepository instance resolved from the global Koin context before the
        // share screen starts.
        GlobalContext.get().get<MyRepository>().setResultedBitmap(edited)

        val share = Robolectric.buildActivity(ShareActivity_New::class.java).setup().get()
        // Waits for a file with content, since a file can exist before its bytes are written.
        assertTrue(Screens.waitFor { folder.listFiles()?.any { it.length() > 0 } == true })
        // single() also checks that exactly one picture was saved.
        val saved = folder.listFiles()!!.single()
        // A width of 80 matches the edited bitmap.
        assertEquals(80, android.graphics.BitmapFactory.decodeFile(saved.path).width)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "finish_activity" })
        Screens.layout(share)
        assertTrue(Screens.waitFor { share.binding!!.finalPhoto.drawable != null })
        Screens.save(share, "share")

        share.binding!!.saveShareContentImage.performClick()
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT.
        val send = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)

        val work = Robolectric.buildActivity(WorkDoneActivity_New::class.java).setup().get()
        val images = work.supportFragmentManager.fragments.filterIsInstance<ImageGalleryFragment>().single()
        // My Work's image list fills asynchronously and must reach exactly one item.
        assertTrue(Screens.waitFor { images.adapter!!.itemCount == 1 })
    }

    @Test
    fun saveViewOpensSavesSharesAndGoesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val save = Robolectric.buildActivity(SaveViewActivity_New::class.java).setup().get()
        // The test waits on this fixed file name until it has content.
        val written = File(save.filesDir, "EyeColorChanger/MyWork/work_image_.png")
        assertTrue(Screens.waitFor { written.length() > 0 })
        save.findViewById<View>(R.id.share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(save).nextStartedActivity.action)
        save.findViewById<View>(R.id.save).performClick()
        save.onBackPressed()
        // After sharing and saving, a back press is expected to start MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(save).nextStartedActivity.component!!.className)
    }
}
