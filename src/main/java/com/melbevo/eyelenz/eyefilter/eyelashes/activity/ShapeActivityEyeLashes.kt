/*
 * Runs a photo editing screen that places the shared edit bitmap under a shape mask, a frame or an
 * overlay blend, chosen by the flag_frame_shape string resource. onCreate sets up ads and the
 * image loader, then initViews reads SharedData.editBitmap and wires the controls. It then calls
 * loadAllData, which lists the asset folders, fills the horizontal item list and, in shape mode,
 * applies the first mask. Item clicks and the seek bar rebuild the masks or composite through
 * applyBlurMask, applyShadowMask, showMaskedOverlay or processBitmap, while fitCanvas keeps
 * resize_layout matched to the shown bitmap's aspect ratio. animationState records which panel is
 * open and steers onBackPressed, and Done captures resize_layout into SharedData.resultBitmap
 * before opening SaveActivityEyeLashes.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.lashes.editor.common.tools.listener.OnItemClickListener
import app.lashes.editor.common.tools.options.DefaultLoadOptions
import photo.editor.base.common.ui.adapter.ShapeAdapter
import photo.editor.base.common.ui.gesture.GestureTouchListener
import photo.editor.core.common.lib.capture.LayoutCapture
import photo.editor.core.common.lib.data.SharedData

/**
 * Delegating CoroutineScope to MainScope ties every launch here to one scope, which onDestroy
 * cancels with cancel().
 */
class ShapeActivityEyeLashes : AppCompatActivity(), CoroutineScope by MainScope() {
    private var recyclerView: RecyclerView? = null
    /**
     * Set true only after loadAllData finishes without an exception, and the seek bar ignores
     * changes until then, so it never indexes asset lists that are still null.
     */
    var _dataLoaded = false

    /**
     * Records whether the latest progress change came from the user; onStopTrackingTouch clears
     * it.
     */
    var seekTracking = false
    private var compositeBitmap: Bitmap? = null
    var filteredOverlay: Bitmap? = null
    /**
     * contentWidth and contentHeight hold the last size that fitCanvas gave resize_layout.
     */
    var contentHeight = 0
    private var layoutManager: LinearLayoutManager? = null
    private var backButton: ImageView? = null
    var backgroundView: ImageView? = null
        private set
    private var doneButton: ImageView? = null
    private var gestureView: ImageView? = null
    private var gestureMaskLayout: MaskableFrameLayout? = null
    var mainLayout: RelativeLayout? = null
        private set
    var resizeLayout: RelativeLayout? = null
        private set
    private var titleView: TextView? = null
    var originalBitmap: Bitmap? = null
        private set
    var sourceBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    private var maskLayout: MaskableFrameLayout? = null
    /**
     * 0 means no panel is open, 1 means openView is shown and 2 means subView is faded in;
     * onBackPressed branches on this value.
     */
    private var animationState = 0
    var progressDialog: ProgressDialog? = null
    var contentWidth = 0
    private var subView: View? = null
    private var openView: View? = null
    private var seekLayout: LinearLayout? = null
    private var seekBar: SeekBar? = null

    /**
     * Position of the last clicked item; the seek bar and processBitmap pick their asset names by
     * this index, and it stays 0 until a click.
     */
    var selectedIndex = 0
    /**
     * assetNames, thumbNames and, in shape mode, shadowNames come from assets.list in loadAllData;
     * the adapter shows one item per thumb name, so the other lists must be at least that long for
     * every clicked position to index them.
     */
    var assetNames: Array<String>? = null
    var shadowNames: Array<String>? = null
    var thumbNames: Array<String>? = null
    private var imageLoader: ImageLoader? = null

    /**
     * Backs the adapter's list; populateRecyclerView fills it after handing it to the adapter and
     * then notifies the change.
     */
    private val itemLabels = ArrayList<String>()
    /**
     * The mode is read from flag_frame_shape on each click; a value matching none of the three
     * modes only updates selectedIndex.
     */
    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            selectedIndex = position
            if (getString(R.string.flag_frame_shape) == "shape") {
                adapter!!.setSelectedPosition(position)
                // Shape mode rebuilds both masks with flag false, so the current shadowSize inset
                // from the seek bar is kept, not reset.
                val image = imageLoader!!.loadImageSync("assets://shape_blur/" + assetNames?.get(position))
                sourceBitmap = image
                shadowBitmap = imageLoader!!.loadImageSync("assets://shape_blur_shadow/" + shadowNames!![position])
                // Order matters: applyBlurMask sets both mask layouts, then applyShadowMask
                // replaces the gesture layout's mask with the shadow version.
                applyBlurMask(image, false, shadowSize)
                applyShadowMask(shadowBitmap, false, shadowSize)
                // The background becomes a Gaussian-blurred copy of the original, which shows
                // around the masked shape.
                val gpuImage = GPUImage(this@ShapeActivityEyeLashes)
                originalBitmap?.let { gpuImage.setImage(it) }
                gpuImage.setFilter(GPUImageGaussianBlurFilter())
                gpuImage.requestRender()
                backgroundView!!.setImageBitmap(gpuImage.bitmapWithFilterApplied)
            } else if (getString(R.string.flag_frame_shape) == "frame") {
                // In frame mode item 0 removes the frame: the background is hidden and the plain
                // original is shown.
                if (position == 0) {
                    clearOverlay()
                    showPreview(originalBitmap, true)
                    return
                }
                backgroundView!!.visibility = View.VISIBLE
                adapter!!.setSelectedPosition(position)
                // Frame masks come from mask/type1 and are drawn onto a canvas the size of the
                // original.
                sourceBitmap = imageLoader!!.loadImageSync("assets://mask/type1/" + assetNames!![position])
                showMaskedOverlay(position)
                backgroundView!!.setImageBitmap(originalBitmap)
            } else if (getString(R.string.flag_frame_shape) == "overlay") {
                // Overlay mode relies on selectedIndex having been set at the top of this method.
                processBitmap()
            }
        }
    }
    /**
     * Null until populateRecyclerView runs; clicks and the seek bar use it with !!, which they can
     * only reach after loadAllData has built it.
     */
    var adapter: ShapeAdapter? = null
        private set

    // Inset around the shape mask; the seek bar sets it to progress * 3.
    var shadowSize = 0
        private set
    private var editHelper: LayoutCapture? = null

    /**
     * Set by the interstitial load callback in onCreate; when non-null, Done shows the ad first
     * and saves from the ad's callback.
     */
    var interstitialToken: Any? = null

    private fun initViews() {
        mainLayout = findViewById<RelativeLayout>(R.id.main_layout)
        resizeLayout = findViewById<RelativeLayout>(R.id.resize_layout)
        titleView = findViewById<TextView>(R.id.tv_title)
        gestureView = findViewById<ImageView>(R.id.iv_gestureView)
        gestureMaskLayout = findViewById<MaskableFrameLayout>(R.id.iv_gestureView2)
        backgroundView = findViewById<ImageView>(R.id.iv_background)
        backButton = findViewById<ImageView>(R.id.iv_back)
        doneButton = findViewById<ImageView>(R.id.iv_done)
        seekBar = findViewById<SeekBar>(R.id.seek_space)
        maskLayout = findViewById<MaskableFrameLayout>(R.id.maskableFrameLayout)
        seekLayout = findViewById<LinearLayout>(R.id.seek_layout)
        // Without a shared edit bitmap the activity finishes; originalBitmap stays null and
        // loadAllData is skipped, but the listeners below are still wired.
        originalBitmap = SharedData.editBitmap ?: run {
            finish()
            null
        }
        originalBitmap?.let { loadAllData() }
        // The touch listeners return false, so the touch is not consumed and the view's normal
        // handling goes on.
        resizeLayout!!.setOnTouchListener { v, event ->
            hideSubViews()
            false
        }
        // onCreate later replaces this mainLayout listener with one that also clears subView.
        mainLayout!!.setOnTouchListener { v, event ->
            hideSubViews()
            false
        }
        backButton!!.setOnClickListener(View.OnClickListener { onBackPressed() })
        // Both branches run the same save steps: hide the panels, store editHelper's capture of
        // resize_layout in SharedData.resultBitmap, start the save screen and finish this one.
        doneButton!!.setOnClickListener(View.OnClickListener {
            if (interstitialToken != null) {
                MyAdsManager.getInstance()
                    .showInterstitialAd(
                        this@ShapeActivityEyeLashes,
                        interstitialToken
                    ) {
                        setTitle(
                            getString(R.string.editor), false
                        )
                        hideSubViews()
                        SharedData.resultBitmap = editHelper!!.capture(resizeLayout)
                        val intent = Intent(this@ShapeActivityEyeLashes, SaveActivityEyeLashes::class.java)
                        startActivity(intent)
                        finish()
                    }
            } else {
                setTitle(getString(R.string.editor), false)
                hideSubViews()
                SharedData.resultBitmap = editHelper!!.capture(resizeLayout)
                val intent = Intent(this@ShapeActivityEyeLashes, SaveActivityEyeLashes::class.java)
                startActivity(intent)
                finish()
            }
        })
        // Only shape mode keeps the seek bar on screen; in other modes it leaves the layout,
        // though its listener below is still set.
        if (getString(R.string.flag_frame_shape) != "shape") {
            seekLayout!!.removeView(seekBar)
        }
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes are ignored until loadAllData has listed the assets and built the
                // adapter.
                if (_dataLoaded) {
                    seekTracking = fromUser
                    // Reloads both bitmaps for the selected item from the assets; an empty adapter
                    // keeps the last loaded ones.
                    if (adapter!!.itemCount > 0) {
                        sourceBitmap = imageLoader!!.loadImageSync("assets://shape_blur/" + assetNames!![selectedIndex])
                        shadowBitmap = imageLoader!!.loadImageSync("assets://shape_blur_shadow/" + shadowNames!![selectedIndex])
                    }
                    // flag true stores the new inset in shadowSize, e.g. progress 10 gives 30,
                    // which later item clicks reuse through flag false.
                    applyBlurMask(sourceBitmap, true, seekBar.progress * 3)
                    applyShadowMask(shadowBitmap, true, seekBar.progress * 3)
                    // The blurred background is re-rendered from the original on every progress
                    // change.
                    val gpuImage = GPUImage(this@ShapeActivityEyeLashes)
                    originalBitmap?.let { gpuImage.setImage(it) }
                    gpuImage.setFilter(GPUImageGaussianBlurFilter())
                    gpuImage.requestRender()
                    backgroundView!!.setImageBitmap(gpuImage.bitmapWithFilterApplied)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekTracking) {
                    seekTracking = false
                }
            }
        })
    }

    private fun loadAllData() {
        // fitCanvas posts its work to mainLayout, so resize_layout is sized after main_layout is
        // laid out, not during this call.
        fitCanvas(originalBitmap, false, false, true)
        // Any exception shows an error toast. _dataLoaded then stays false and the seek bar keeps
        // doing nothing.
        launch(Dispatchers.Main) {
            try {
                // Listing uses folder names from string resources, while loading in shape mode
                // uses the literal paths shape_blur and shape_blur_shadow, so both must refer to
                // folders with the same entries in the same order.
                if (getString(R.string.flag_frame_shape) == "shape") {
                    assetNames = assets.list(getString(R.string.shapeblurimgpath))
                    thumbNames = assets.list(getString(R.string.shapeblurthumb))
                    shadowNames = assets.list(getString(R.string.shapeblurshadow))
                } else if (getString(R.string.flag_frame_shape) == "frame") {
                    assetNames = assets.list(getString(R.string.frameheavenimgpath))
                    thumbNames = assets.list(getString(R.string.frameheaventhumbimgpath))
                } else if (getString(R.string.flag_frame_shape) == "overlay") {
                    assetNames = assets.list(getString(R.string.overlayimgpath))
                    thumbNames = assets.list(getString(R.string.overlaythumbimgpath))
                }
                // The adapter is built before the first mask is applied, so the items are listed
                // even if the mask step then throws.
                populateRecyclerView()
                if (getString(R.string.flag_frame_shape) == "shape") {
                    // Shape mode starts with item 0 and the current shadowSize, which is 0 on a
                    // first launch, so the mask fills its bitmap with no inset.
                    sourceBitmap = imageLoader?.loadImageSync("assets://shape_blur/" + assetNames!![0])
                    shadowBitmap = imageLoader!!.loadImageSync("assets://shape_blur_shadow/" + shadowNames!![0])
                    applyBlurMask(sourceBitmap, false, shadowSize)
                    applyShadowMask(shadowBitmap, false, shadowSize)
                    val gpuImage = GPUImage(this@ShapeActivityEyeLashes)
                    originalBitmap?.let { gpuImage.setImage(it) }
                    gpuImage.setFilter(GPUImageGaussianBlurFilter())
                    gpuImage.requestRender()
                    backgroundView!!.setImageBitmap(gpuImage.bitmapWithFilterApplied)
                }
                _dataLoaded = true
            } catch (ignored: Exception) {
                Toast.makeText(this@ShapeActivityEyeLashes, getString(R.string.txt_error_loading_assets), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on the main thread: item 0 shows the original, and any other item loads its overlay,
     * scales it to the original's size and blends the two with the overlay filter.
     */
    private fun processBitmap() {
        launch(Dispatchers.Main) {
            try {
                var overlay: Bitmap? = null
                // The dialog is kept in a field so onDestroy can close it if the activity goes
                // away while it is showing.
                progressDialog = ProgressDialog.show(
                    this@ShapeActivityEyeLashes,
                    "",
                    resources.getString(R.string.applying_effect)
                )
                if (selectedIndex != 0) {
                    val assetDir: String? = getString(R.string.overlayimgpath)
                    overlay = imageLoader!!.loadImageSync("assets://" + assetDir + "/" + assetNames!![selectedIndex])
                    if (overlay != null) {
                        // Scaling to the original's width and height makes the blend input cover
                        // the whole image, e.g. a 500x500 overlay on a 1200x900 photo is stretched
                        // to 1200x900 without filtering.
                        overlay =
                            Bitmap.createScaledBitmap(overlay, originalBitmap!!.width, originalBitmap!!.height, false)
                    }
                }
                if (selectedIndex != 0) {
                    filteredOverlay = applyOverlayFilter(overlay)
                    showPreview(filteredOverlay, true)
                } else {
                    showPreview(originalBitmap, true)
                }
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            } catch (ignored: Exception) {
                // A failed load or filter closes the dialog too and keeps the previous preview.
                progressDialog?.dismiss()
                Toast.makeText(this@ShapeActivityEyeLashes, getString(R.string.txt_error_occured), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of source, with source drawn at the origin and no
     * paint, so its pixels match the source; a null source throws.
     */
    private fun drawOverlayCopy(source: Bitmap?): Bitmap {
        Paint(Paint.ANTI_ALIAS_FLAG)
        Paint().setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        val paint = Paint()
        paint.color = Color.rgb(0, 0, 0)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = false
        paint.isDither = true
        paint.color = resources.getColor(R.color.black_01)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        val result = Bitmap.createBitmap(source!!.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, 0f, 0f, null)
        return result
    }

    /**
     * Creates a new adapter on each call with a horizontal layout; frame and shape modes also give
     * the adapter their asset folders, while overlay mode sets none.
     */
    fun populateRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.shapeRecyclerView)
        adapter = ShapeAdapter(
            applicationContext,
            itemLabels,
            itemClickListener
        )
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
        if (getString(R.string.flag_frame_shape) == "frame") {
            adapter!!.setImagePath(getString(R.string.frameheavenimgpath))
        } else if (getString(R.string.flag_frame_shape) == "shape") {
            adapter!!.setImagePath(getString(R.string.shapeblurimgpath))
            adapter!!.setShadowPath(getString(R.string.shapeblurshadow))
        }
        // The item count equals the number of thumb names; null thumbNames leaves the list empty.
        thumbNames?.let { itemLabels.addAll(it) }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Sizes resize_layout to the frame bitmap's aspect ratio, then builds a composite at the
     * original's size with the frame copy drawn unscaled at the top-left, so a larger frame is
     * cropped and a smaller one leaves the rest transparent.
     */
    fun showMaskedOverlay(position: Int) {
        fitCanvas(sourceBitmap, false, false, false)
        compositeBitmap = Bitmap.createBitmap(
            originalBitmap!!.width,
            originalBitmap!!.height,
            Bitmap.Config.ARGB_8888
        )
        if (compositeBitmap != null) {
            val overlay = drawOverlayCopy(sourceBitmap)
            val canvas = Canvas(compositeBitmap!!)
            canvas.drawBitmap(overlay, 0f, 0f, null)
        }
        showPreview(compositeBitmap, true)
    }

    /**
     * Drops the composite and hides the background; skipPreview true keeps fitCanvas's posted step
     * from replacing the image that the caller shows next.
     */
    fun clearOverlay() {
        compositeBitmap = null
        backgroundView!!.visibility = View.INVISIBLE
        fitCanvas(originalBitmap, false, true, false)
    }

    /**
     * A null bitmap falls back to originalBitmap; if both are null, the gesture view keeps
     * whatever it showed.
     */
    fun showPreview(bitmap: Bitmap?, recompute: Boolean) {
        var bmp = bitmap
        if (bmp == null) {
            bmp = originalBitmap
        }
        if (bmp != null) {
            gestureView!!.setImageBitmap(bmp)
        }
    }

    // Sizes resize_layout to fit the bitmap inside main_layout, once main_layout has been laid out.
    fun fitCanvas(bitmap: Bitmap?, compositeOnly: Boolean, skipPreview: Boolean, dummy: Boolean) {
        // Posting defers the work to the main looper after mainLayout is attached, so its width
        // and height are read after layout, not during onCreate when they are still 0.
        mainLayout!!.post {
            onLayoutMeasured(compositeOnly)
            val params: RelativeLayout.LayoutParams
            // compositeOnly gives a square as wide as main_layout and ignores the bitmap.
            if (compositeOnly) {
                contentWidth = mainLayout!!.width
                contentHeight = mainLayout!!.width
                params = RelativeLayout.LayoutParams(contentWidth, contentHeight)
            } else {
                if (bitmap == null) {
                    // A null bitmap leaves the layout size unchanged and skips the preview and
                    // callbacks below.
                    return@post
                }
                val containerWidth = mainLayout!!.width
                val containerHeight = mainLayout!!.height
                val bitmapWidth = bitmap.width
                // Compares aspect ratios: a container that is wider in ratio than the bitmap is
                // filled in height, otherwise in width. E.g. container 1080x1920 and bitmap
                // 2000x1000: 0.5625 is not above 2.0, so width is 1080 and height is
                // 1080*1000/2000 = 540. Container 1080x1000 and bitmap 1000x2000: 1.08 > 0.5, so
                // height is 1000 and width is 1000*1000/2000 = 500. Integer division truncates.
                if (containerWidth.toFloat() / containerHeight.toFloat() > (bitmapWidth * 1.0f) / bitmap.height.toFloat()) {
                    contentHeight = mainLayout!!.height
                    contentWidth = contentHeight * bitmapWidth / bitmap.height
                } else {
                    contentWidth = mainLayout!!.width
                    contentHeight = contentWidth * bitmap.height / bitmapWidth
                }
                params = RelativeLayout.LayoutParams(contentWidth, contentHeight)
            }
            // Centering in main_layout leaves equal empty bands on both sides of the fitted
            // content.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            resizeLayout!!.layoutParams = params
            resizeLayout!!.invalidate()
            if (!skipPreview) {
                showPreview(bitmap, true)
            }
            val previewSize = intArrayOf(mainLayout!!.width, mainLayout!!.height)
            // resizeLayout's width and height still hold the previous layout pass here, since new
            // layout params only take effect at the next layout.
            val resizeSize = intArrayOf(resizeLayout!!.width, resizeLayout!!.height)
            onCompositeReady(SharedData.create(this@ShapeActivityEyeLashes, previewSize, resizeSize))
        }
    }

    /**
     * Builds a mask larger than the source by the inset on each axis and stretches the source into
     * the rect from (inset, inset) to its own width and height, which leaves a transparent margin.
     * E.g. a 200x200 source with inset 30 gives a 230x230 mask, with the shape scaled to 170x170
     * and 30 pixels clear on every side. flag true takes size and stores it in shadowSize; flag
     * false ignores size and uses the stored shadowSize. A null bitmap throws.
     */
    fun applyBlurMask(bitmap: Bitmap?, flag: Boolean, size: Int) {
        val target: Bitmap?
        if (flag) {
            this.shadowSize = size
            val src = RectF(
                size.toFloat(),
                size.toFloat(),
                bitmap!!.width.toFloat(),
                bitmap.height.toFloat()
            )
            target = Bitmap.createBitmap(bitmap.width + size, bitmap.height + size, bitmap.config)
            val canvas = Canvas(target)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(bitmap, null, src, null)
        } else {
            val inset = shadowSize
            val src = RectF(
                inset.toFloat(),
                inset.toFloat(),
                bitmap!!.width.toFloat(),
                bitmap.height.toFloat()
            )
            target = Bitmap.createBitmap(
                bitmap.width + this.shadowSize,
                bitmap.height + this.shadowSize,
                bitmap.config
            )
            val canvas = Canvas(target)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(bitmap, null, src, null)
        }
        // Sets the same mask on both layouts; a following applyShadowMask call replaces the
        // gesture layout's mask.
        maskLayout!!.setMask(BitmapDrawable(resources, target))
        gestureMaskLayout!!.setMask(BitmapDrawable(resources, target))
    }

    /**
     * Uses the same inset geometry and flag rule as applyBlurMask, but only the gesture layout
     * gets the mask, and a null bitmap is skipped with shadowSize left unchanged.
     */
    fun applyShadowMask(bitmap: Bitmap?, flag: Boolean, size: Int) {
        if (bitmap != null) {
            val target: Bitmap
            if (flag) {
                this.shadowSize = size
                val src = RectF(
                    size.toFloat(),
                    size.toFloat(),
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                )
                target = Bitmap.createBitmap(bitmap.width + size, bitmap.height + size, bitmap.config)
                val canvas = Canvas(target)
                canvas.drawColor(Color.TRANSPARENT)
                canvas.drawBitmap(bitmap, null, src, null)
            } else {
                val inset = shadowSize
                val src = RectF(
                    inset.toFloat(),
                    inset.toFloat(),
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                )
                target = Bitmap.createBitmap(
                    bitmap.width + this.shadowSize,
                    bitmap.height + this.shadowSize,
                    bitmap.config
                )
                val canvas = Canvas(target)
                canvas.drawColor(Color.TRANSPARENT)
                canvas.drawBitmap(bitmap, null, src, null)
            }
            gestureMaskLayout!!.setMask(BitmapDrawable(resources, target))
        }
    }

    /**
     * Fades the view in over 500 ms, records it as subView and sets animationState to 2 so that
     * back fades it out.
     */
    fun alphaAnimation(view: View?) {
        if (view != null) {
            view.visibility = View.VISIBLE
            val fade = AnimationSet(true)
            val alpha = AlphaAnimation(0.0f, 1.0f)
            alpha.duration = 500L
            fade.addAnimation(alpha)
            view.startAnimation(fade)
            subView = view
            animationState = 2
        }
    }

    /**
     * Starts a 500 ms fade-out and sets the view GONE at once, then sets animationState to 1; a
     * null view changes nothing.
     */
    fun alphaanimationreverse(view: View?) {
        if (view != null) {
            val alpha = AlphaAnimation(1.0f, 0.0f)
            alpha.duration = 500L
            view.startAnimation(alpha)
            view.visibility = View.GONE
            animationState = 1
        }
    }

    /**
     * Swaps bottom panels: any faded-in subView is faded out first, the old panel slides down and
     * hides, and the new one slides up and becomes openView. state is stored after the fade-out
     * step, so it is the final animationState.
     */
    fun switchSubView(newView: View?, oldView: View?, state: Int) {
        if (animationState == 2) {
            transitionSubView(null, subView, 1)
        }
        animationState = state
        if (oldView != null) {
            oldView.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.bottomdown))
            oldView.visibility = View.GONE
        }
        openView = newView
        if (newView != null) {
            newView.visibility = View.VISIBLE
            newView.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.bottomup))
        }
    }

    /**
     * The final state depends on the views: e.g. (null, v, 1) ends at 1 after the fade-out, and
     * any non-null newView ends at 2 from alphaAnimation, whatever state was passed.
     */
    fun transitionSubView(newView: View?, oldView: View?, state: Int) {
        animationState = state
        if (oldView != null) {
            alphaanimationreverse(oldView)
        }
        subView = newView
        if (subView != null) {
            alphaAnimation(subView)
        }
    }

    fun hideSubViews() {
    }

    fun setRl_opensubview(view: View?) {
        subView = view
    }

    fun setRl_openview(view: View?) {
        openView = view
    }

    fun setSelectedSubView(view: View?) {
    }

    /**
     * Blends blendImage over originalBitmap with GPUImage's overlay blend filter and returns the
     * rendered result as a bitmap.
     */
    fun applyOverlayFilter(blendImage: Bitmap?): Bitmap {
        val gpuImage = GPUImage(this)
        val filter: GPUImageTwoInputFilter = GPUImageOverlayBlendFilter()
        filter.setBitmap(blendImage)
        originalBitmap?.let { gpuImage.setImage(it) }
        gpuImage.setFilter(filter)
        gpuImage.requestRender()
        return gpuImage.bitmapWithFilterApplied
    }

    fun onCompositeReady(state: SharedData?) {
    }

    fun onLayoutMeasured(composite: Boolean) {
    }

    fun setTitle(title: String?, flag: Boolean) {
        titleView!!.text = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 24) {
            val selectedImage = data!!.data
            if (selectedImage.toString().startsWith("content")) {
                imageLoader!!.loadImageSync(selectedImage.toString(), DefaultLoadOptions.options)
            } else {
                imageLoader!!.loadImageSync("file://$selectedImage", DefaultLoadOptions.options)
            }
        }
    }

    /**
     * Back closes the innermost open layer. With nothing open it asks whether to discard changes,
     * and state 1 slides the open panel away and returns to 0. State 2 fades subView out, which
     * leaves state 1, so the next back closes the panel.
     */
    override fun onBackPressed() {
        if (animationState == 0) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.discardchanges))
                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> finish() })
                .setNegativeButton("No", NoOpClickListener)
                .create().show()
        } else if (animationState == 1) {
            setTitle(getString(R.string.editor), false)
            switchSubView(null, openView, 0)
        } else if (animationState == 2) {
            alphaanimationreverse(subView)
            hideSubViews()
            subView = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_shape_eyelashes)
        // The callback stores the loaded ad in interstitialToken, which the Done button checks;
        // until it arrives, Done saves without an ad.
        MyAdsManager.getInstance().loadInterstitialAd(
            this,
            getString(R.string.Admob_Interstitial_ID_1),
            getString(R.string.Facebook_Interstitial_ID),
            1
        ) { ad: Any?, _: Boolean?, _: Boolean? ->
            interstitialToken = ad
        }
        editHelper = LayoutCapture(this)
        // supportActionBar!! throws if the theme supplies no action bar.
        supportActionBar!!.hide()
        val nativeAdContainer = findViewById<FrameLayout>(R.id.admobBanner)
        val manager = MyAdsManager.getInstance()
        val admobNativeId = getString(R.string.Admob_Banner_ID)
        val facebookNativeId = getString(R.string.Facebook_NativeBanner_ID)

        manager.showNativeAd(
            this,
            admobNativeId,
            facebookNativeId,
            nativeAdContainer,
            R.layout.admob_native_layout,
            R.layout.native_banner_facebook_eye_color,
            true,
            1
        ) { obj: Any?, bool: Boolean? -> }
        // The image loader must be initialised before initViews, whose loadAllData and listeners
        // load assets through it.
        imageLoader = ImageLoader.getInstance()
        imageLoader?.init(ImageLoaderConfiguration.createDefault(this))
        initViews()
        // Replaces the mainLayout listener set in initViews, since a view keeps only one touch
        // listener.
        mainLayout!!.setOnTouchListener { v, event ->
            hideSubViews()
            setRl_opensubview(null)
            false
        }
        // The gesture listener goes on the masked gesture view in shape mode and on the background
        // in frame mode; overlay mode gets none.
        if (getString(R.string.flag_frame_shape) == "shape") {
            gestureView!!.setOnTouchListener(object : GestureTouchListener() {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideSubViews()
                    setRl_opensubview(null)
                    return super.onTouch(v, event)
                }
            })
        } else if (getString(R.string.flag_frame_shape) == "frame") {
            backgroundView!!.setOnTouchListener(object : GestureTouchListener() {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideSubViews()
                    setRl_opensubview(null)
                    return super.onTouch(v, event)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing, so it is not left attached to the finishing
        // window.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // Cancels the MainScope, so coroutines that have not started yet never run against
        // destroyed views.
        cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
