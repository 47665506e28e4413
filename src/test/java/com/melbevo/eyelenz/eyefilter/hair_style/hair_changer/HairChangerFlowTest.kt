/*
 * Drives the hair changer screens end to end under Robolectric with native graphics, at a fixed
 * 360x640dp xxhdpi screen. Tests put a face bitmap into CapturedBitmapHolder before building the
 * editor, lay screens out through HairScreens so views have real sizes, and act through clicks and
 * synthetic touch events. pick replays a picker request that the editor started on the real picker
 * activity and feeds that picker's result back. The flows covered are crop, editor, save and
 * share; the three sticker pickers; raising a hair; the wake lock; and dragging and deleting a
 * hair.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.GridView
import android.widget.SeekBar
import org.robolectric.RuntimeEnvironment
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.hair_style.HairScreens
import com.nextgen.eye.color.changer.lense.photoeditor.R
import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HairChangerFlowTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun editor(): MainFlowerEdt {
        // The source picture is set before setup() so that the editor has a bitmap when it is
        // created.
        CapturedBitmapHolder.sourceBitmap = FacePicture.draw()
        return HairScreens.layout(Robolectric.buildActivity(MainFlowerEdt::class.java).setup().get())
    }

    @Test
    fun cropPlaceRecolourFadeSaveAndShare() {
        // CanHub asks EGL for the largest texture, which the host lacks; give it a device's answer
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val photo = FacePicture.save(File(context.cacheDir, "portrait.png"))
        // mCurrentPhotoPath is passed as an explicit null and isFromCamera as false, so the crop
        // screen has only the myData path to load.
        val start = Intent(context, CroperView::class.java).putExtra("isFromCamera", false)
            .putExtra("myData", photo.path).putExtra("mCurrentPhotoPath", null as String?)
        val crop = HairScreens.layout(Robolectric.buildActivity(CroperView::class.java, start).setup().get())
        // The crop view produces its image asynchronously, so the looper is pumped until
        // croppedImage is set, for at most 10 s.
        HairScreens.idleUntil { crop.cropView?.croppedImage != null }
        crop.findViewById<View>(R.id.r1).performClick()
        // After r1 is tapped, the cropped image is expected to be 800 pixels wide.
        assertEquals(800, crop.cropView!!.croppedImage!!.width)
        HairScreens.shoot(crop, "hair_crop")
        crop.findViewById<View>(R.id.saveCropped).performClick()
        val next = shadowOf(crop).nextStartedActivity
        assertEquals(MainFlowerEdt::class.java.name, next.component!!.className)

        // The editor is built from the exact intent that the crop screen started.
        val editor = HairScreens.layout(Robolectric.buildActivity(MainFlowerEdt::class.java, next).setup().get())
        editor.findViewById<View>(R.id.i22).performClick()
        HairScreens.layout(editor)
        assertEquals(1, editor.hairStickers.size)
        // bitmaps[0] is the untinted picture of the hair added by the i22 click.
        val hair = editor.bitmaps[0]
        editor.findViewById<View>(R.id.BtncolorItem).performClick()
        HairScreens.layout(editor)
        editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.color_list).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val x = hair.width / 2
        val y = hair.height / 2
        // Choosing colour item 5 must change the hair's centre pixel in tintedBitmap.
        assertNotEquals(hair.getPixel(x, y), editor.tintedBitmap.getPixel(x, y))
        editor.findViewById<View>(R.id.btnTransItem).performClick()
        editor.findViewById<SeekBar>(R.id.slider_view_seek_bar).progress = 40
        HairScreens.shoot(editor, "hair_editor")

        editor.findViewById<View>(R.id.btnSave).performClick()
        // Pumps the looper so that work posted by the save click runs before the started activity
        // is read.
        HairScreens.idle()
        val saveIntent = shadowOf(editor).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, saveIntent.component!!.className)
        val result = CapturedBitmapHolder.capturedBitmap
        val centre = result.getPixel(result.width / 2, result.height / 2)
        val tint = editor.tintedBitmap.getPixel(x, y)
        // Draws only the photo view, to get the pixel that lies under the hair without the hair on
        // top.
        val photoUnder = editor.findViewById<View>(R.id.imageView1).let { v ->
            val b = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888)
            v.draw(android.graphics.Canvas(b)); b.getPixel(b.width / 2, b.height / 2)
        }
        // The captured centre must differ from both the tinted hair and the bare photo, so neither
        // one shows through unchanged.
        assertNotEquals(tint, centre)
        assertNotEquals(photoUnder, centre)

        val save = Robolectric.buildActivity(SaveActivity::class.java, saveIntent).setup().get()
        // SaveActivity writes the file during setup, and its decoded width must equal the captured
        // bitmap's width.
        val saved = save.savedFile!!
        assertEquals(result.width, BitmapFactory.decodeFile(saved.path).width)
        HairScreens.shoot(save, "hair_save")
        save.findViewById<View>(R.id.s11).performClick()
        val chooser = shadowOf(save).nextStartedActivity
        // Sharing goes through a chooser, and the real ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM))
    }

    private fun pick(editor: MainFlowerEdt, tap: (Activity) -> Unit) {
        val request = shadowOf(editor).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request.intent.component!!.className) as Class<Activity>
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        tap(picker)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker's own result code and intent are returned to the editor as the answer to its
        // request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun tapFirst(picker: Activity) {
        val grid = picker.findViewById<GridView>(R.id.tattooGrid)
        // Clicks grid item 0 with no view, at position 0 and id 0.
        grid.performItemClick(null, 0, 0)
    }

    @Test
    fun eachPickersChoiceIsAddedFromItsFolder() {
        val editor = editor()
        editor.onWindowFocusChanged(true)
        editor.findViewById<View>(R.id.btntattoItem).performClick()
        // The tattoo button first opens a dialog, and its female button is what starts the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mbtnFeMale).performClick()
        pick(editor, ::tapFirst)
        editor.findViewById<View>(R.id.i11).performClick()
        pick(editor) { picker ->
            picker.findViewById<View>(R.id.s2).performClick()
            tapFirst(picker)
        }
        editor.findViewById<View>(R.id.btntextItem).performClick()
        pick(editor, ::tapFirst)

        val female = BitmapFactory.decodeStream(context.assets.open("hair sticker female/female_1.png"))
        val classic = BitmapFactory.decodeStream(context.assets.open("Classic/classic_1.png"))
        // Hair stickers come from the first two pickers, in order (female_1, then classic_1),
        // while the text-button picker adds one asset sticker.
        assertEquals(2, editor.hairStickers.size)
        assertTrue(female.sameAs(editor.bitmaps[0]))
        assertTrue(classic.sameAs(editor.bitmaps[1]))
        assertEquals(1, editor.assetStickers.size)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun aHairRaisedToTheTopIsColouredFromItsOwnPicture() {
        val editor = editor()
        editor.findViewById<View>(R.id.i22).performClick()
        editor.findViewById<View>(R.id.i33).performClick()
        HairScreens.layout(editor)
        val first = editor.hairStickers[0] as photo.editor.app.base.sticker.view.StickerView
        val picture = editor.bitmaps[0]
        val w = first.width.toFloat()
        // Uses the same top-edge formula as the drag test, with the icon row sitting at this y.
        val top = first.height / 2f - w / 8
        first.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(first.width, first.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // select the first hair, then tap its raise icon (top right corner of the 240x120 preset)
        touch(first, android.view.MotionEvent.ACTION_DOWN, w / 2, first.height / 2f)
        touch(first, android.view.MotionEvent.ACTION_UP, w / 2, first.height / 2f)
        // A DOWN on the raise icon moves this sticker to the last index of hairStickers.
        touch(first, android.view.MotionEvent.ACTION_DOWN, w * 3 / 4, top)
        assertEquals(first, editor.hairStickers[1])
        editor.findViewById<View>(R.id.BtncolorItem).performClick()
        HairScreens.layout(editor)
        editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.color_list).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // After the raise, colouring uses the raised hair's own picture, identified by identity
        // rather than by equal pixels.
        assertTrue(picture === HairChangerState.sourceBitmap)
    }

    @Test
    fun theScreenWakeLockIsHeldOnlyWhileTheEditorIsInFront() {
        CapturedBitmapHolder.sourceBitmap = FacePicture.draw()
        val controller = Robolectric.buildActivity(MainFlowerEdt::class.java).setup()
        // ShadowPowerManager records the lock that the editor acquired during setup.
        val lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        // Pausing must release the lock and resuming must take it again, so the lock is held only
        // while the editor is resumed.
        controller.pause()
        assertFalse(lock.isHeld)
        controller.resume()
        assertTrue(lock.isHeld)
    }

    @Test
    fun aPlacedHairIsDraggedAndDeleted() {
        val editor = editor()
        editor.findViewById<View>(R.id.i22).performClick()
        HairScreens.layout(editor)
        val sticker = editor.selectedSticker
        val w = sticker.width.toFloat()
        val h = sticker.height.toFloat()
        // the preset (240x120) starts centred at half the editor's width
        val top = h / 2 - w / 8
        val frame = android.graphics.Bitmap.createBitmap(sticker.width, sticker.height, android.graphics.Bitmap.Config.ARGB_8888)
        sticker.draw(android.graphics.Canvas(frame))
        touch(sticker, android.view.MotionEvent.ACTION_DOWN, w / 2, h / 2)
        // Drags the sticker straight down by 100 px.
        touch(sticker, android.view.MotionEvent.ACTION_MOVE, w / 2, h / 2 + 100)
        touch(sticker, android.view.MotionEvent.ACTION_UP, w / 2, h / 2 + 100)
        // Clears the frame to transparent so that only the redraw after the drag shows.
        frame.eraseColor(0)
        sticker.draw(android.graphics.Canvas(frame))
        // Five pixels below the old top edge is now empty, and the new centre, 100 px lower, is
        // opaque.
        assertEquals(0, android.graphics.Color.alpha(frame.getPixel(w.toInt() / 2, top.toInt() + 5)))
        assertEquals(255, android.graphics.Color.alpha(frame.getPixel(w.toInt() / 2, h.toInt() / 2 + 100)))

        // The icon row has moved down with the sticker by 100 px, and a tap on its left quarter
        // removes the hair from both the list and its parent view.
        touch(sticker, android.view.MotionEvent.ACTION_DOWN, w / 4, top + 100)
        assertEquals(0, editor.hairStickers.size)
        assertEquals(null, sticker.parent)
    }
}
