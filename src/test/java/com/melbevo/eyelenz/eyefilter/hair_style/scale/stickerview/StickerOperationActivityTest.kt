/*
 * Robolectric tests of the sticker editor screen, run on a 360x640 dp xxhdpi screen with native
 * graphics so that drawn pixels can be compared. The open helper sets a drawn face picture as the
 * source bitmap, starts the activity for one sticker type, rebuilds the category list from that
 * type's asset folder and taps the first category. Each test then taps strip items and reads the
 * placed stickers as the StickerView children of backgroundlayout2. The hair test follows one
 * sticker from placement through flip and colour to SaveActivity, and compares the captured result
 * with a capture taken before editing.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.hair_style.HairScreens
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.SaveActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StickerOperationActivityTest {
    /**
     * The source bitmap must be set before the activity is built, and the categories are replaced
     * only after the sticker adapter exists, so these steps keep this order.
     */
    private fun open(type: Int): StickerOperationActivity {
        CapturedBitmapHolder.sourceBitmap = FacePicture.draw()
        val intent = Intent(RuntimeEnvironment.getApplication(), StickerOperationActivity::class.java).putExtra("stickerType", type)
        val activity = HairScreens.layout(Robolectric.buildActivity(StickerOperationActivity::class.java, intent).setup().get())
        HairScreens.idleUntil { activity.stickerItemRecycler.adapter != null }
        // Robolectric's AssetManager.list names a nested file "men/men_1.png" where a device names
        // the folder "men": give the category list the folder names a device lists, then tap the first.
        val folder = if (type == StickerConfig.HAIR_TYPE) "hairstyles" else "symbol"
        // substringBefore leaves a name with no slash unchanged, and distinct merges the many file
        // entries of one folder into one category, so "men/men_1.png" and "men/men_2.png" both
        // become "men".
        activity.categories = activity.assets.list(folder)!!.map { it.substringBefore('/') }.distinct().toTypedArray()
        activity.categoryAdapter.categories = activity.categories
        // The adapter gets the same array and a full refresh; the layout pass that follows creates
        // the row view holders, otherwise findViewHolderForAdapterPosition returns null and the !!
        // throws.
        activity.categoryAdapter.notifyDataSetChanged()
        HairScreens.layout(activity)
        activity.findViewById<RecyclerView>(R.id.stickercategoryrecycleview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HairScreens.layout(activity)
        return activity
    }

    /**
     * Keeps only the StickerView children of the frame, in child order, and skips every other view
     * the frame holds.
     */
    private fun stickers(activity: StickerOperationActivity) =
        activity.findViewById<RelativeLayout>(R.id.backgroundlayout2).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<StickerView>()
        }

    @Test
    fun hairIsPlacedOnTheFaceFlippedColouredAndSaved() {
        val activity = open(StickerConfig.HAIR_TYPE)
        val items = activity.findViewById<RecyclerView>(R.id.stickerrecycleview)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Placement ends asynchronously, so the looper runs until a sticker appears; single()
        // below then fails if the tap placed none or more than one.
        HairScreens.idleUntil { stickers(activity).isNotEmpty() }
        HairScreens.layout(activity)
        val sticker = stickers(activity).single()
        val frame = activity.findViewById<View>(R.id.backgroundlayout2)
        // the drawn face spans x 130..470 of the 600 px picture
        val faceLeft = frame.width * 100 / 600
        val faceRight = frame.width * 500 / 600
        // Both the sticker's left edge and its right edge (x plus its image width) must lie
        // strictly inside those bounds.
        assertTrue(sticker.x > faceLeft && sticker.x + sticker.imageParams.width < faceRight)

        // Taken before any edit, so the pixel comparison at the end has a baseline.
        val before = activity.captureLayout(activity.findViewById(R.id.backgroundlayout2))
        activity.findViewById<View>(R.id.flipHorizontal).performClick()
        // A horizontal flip is read as a scaleX of -1 on the sticker's image view.
        assertEquals(-1f, sticker.imageView.scaleX)
        activity.findViewById<View>(R.id.stickColor).performClick()
        HairScreens.layout(activity)
        activity.findViewById<RecyclerView>(R.id.colorRecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.color_tv).performClick()
        // The swatch at adapter position 1 is expected to give the sticker this colour, as
        // getColor reads it back.
        assertEquals("#FF8000", sticker.getColor())
        HairScreens.shoot(activity, "hair_sticker_editor")

        activity.findViewById<View>(R.id.done).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, and the same intent then
        // builds SaveActivity.
        val saveIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, saveIntent.component!!.className)
        HairScreens.shoot(Robolectric.buildActivity(SaveActivity::class.java, saveIntent).setup().get(), "hair_sticker_save")
        val result = CapturedBitmapHolder.capturedBitmap
        // Samples the sticker's centre in frame coordinates; an x of 200 with a width of 300 gives
        // column 350.
        val cx = (sticker.x + sticker.imageParams.width / 2).toInt()
        val cy = (sticker.y + sticker.imageParams.height / 2).toInt()
        assertNotEquals(before.getPixel(cx, cy), result.getPixel(cx, cy))
    }

    @Test
    fun aStripItemTappedWithNoStickerLeftIsPlacedAndBecomesTheOneFlipped() {
        val activity = open(StickerConfig.HAIR_TYPE)
        val items = activity.findViewById<RecyclerView>(R.id.stickerrecycleview)
        // Taps the child at index 1 of the one sticker present; single() throws if the frame holds
        // none or several.
        fun delete() = stickers(activity).single().getChildAt(1).performClick()
        // the first pick detects the face; the second, on the same picture, places from that result
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HairScreens.idleUntil { stickers(activity).isNotEmpty() }
        delete()
        // This second pick runs on the face found by the first, and delete follows at once with no
        // wait on the looper.
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        delete()
        HairScreens.layout(activity)
        // With no sticker left, the first item of the recyclerView strip is tapped through its
        // hair_styleImage view; the flip below must reach the sticker this tap places, which is
        // then the only one.
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.hair_styleImage).performClick()
        activity.findViewById<View>(R.id.flipHorizontal).performClick()
        assertEquals(-1f, stickers(activity).single().imageView.scaleX)
    }

    @Test
    fun symbolCategoriesAreListed() {
        val activity = open(StickerConfig.SYMBOL_TYPE)
        // After the folder-name mapping in open, the symbol folder is expected to yield three
        // categories.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.stickercategoryrecycleview).adapter!!.itemCount)
    }
}
