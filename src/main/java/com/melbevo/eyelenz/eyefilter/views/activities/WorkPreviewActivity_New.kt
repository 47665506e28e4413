/*
 * Shows a swipeable, zoomable preview of image files whose paths arrive in the launching intent,
 * and lets the user share or delete the visible image. onCreate applies the app locale and
 * requests a native ad for the ad frame. It then calls initViews, which reads the path list and
 * starting index and binds the pager, and then setupListeners, which wires the buttons and page
 * tracking. The path list and the 1-based currentPage are shared state: the adapter reads the
 * list, page selection writes currentPage, and the delete dialog reads and changes both. The share
 * handlers read the pager's own current item instead.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.annotation.SuppressLint
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.AppDialogs
import app.media.ImageShareHelper
import com.bumptech.glide.Glide
import ads.AdConfig
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.File

@SuppressLint("InflateParams")
class WorkPreviewActivity_New : AppCompatActivity(), View.OnClickListener {
    /**
     * Backs the adapter and is null until initViews reads the intent extra. getCount and
     * instantiateItem dereference it with !!, so the pager must not get this adapter before that
     * assignment.
     */
    var photoPaths: ArrayList<String>? = null
    private var selectedFile: File? = null
    private var adHelper: AdConfig? = null
    private var fbShareButton: ImageView? = null
    private var instaShareButton: ImageView? = null
    private var moreShareButton: ImageView? = null
    private var whatsappShareButton: ImageView? = null
    /**
     * Holds the pager index plus one, so index 0 is page 1. Every reader subtracts one before
     * indexing photoPaths.
     */
    var currentPage = 1
    private var photoPager: ViewPager? = null

    /**
     * Each page is a newly inflated view, and instantiateItem returns that view itself as the page
     * key. That is why the identity check in isViewFromObject is enough, and why destroyItem can
     * remove the key directly as a view.
     */
    private val pagerAdapter: PagerAdapter = object : PagerAdapter() {
        override fun destroyItem(container: View, position: Int, obj: Any) {
            (container as ViewPager).removeView(obj as View)
        }

        // Get the specified item as a view from gallery
        override fun instantiateItem(container: View, position: Int): Any {
            val view = LayoutInflater.from(this@WorkPreviewActivity_New).inflate(R.layout.photo__new, null)
            // Tags the page view with its file path, so the view can be matched to the image it
            // shows.
            view.tag = photoPaths!![position]
            (container as ViewPager).addView(view)
            val mImage = view.findViewById<View>(R.id.photo) as ImageViewTouch
            // Starts each image scaled to fit the screen before any zoom.
            mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            // Shows the loading drawable as a thumbnail until the image at this path is decoded
            // into the zoomable view.
            Glide.with(this@WorkPreviewActivity_New)
                .load(photoPaths!![position])
                .thumbnail(Glide.with(this@WorkPreviewActivity_New).load(R.drawable.loading_new))
                .into(mImage)
            return view
        }

        override fun getCount(): Int {
            return photoPaths!!.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { view: View? ->
            onBackButtonClicked(
                this,
                view
            )
        }
        fbShareButton?.setOnClickListener(this)
        instaShareButton?.setOnClickListener(this)
        moreShareButton?.setOnClickListener(this)
        whatsappShareButton?.setOnClickListener(this)
        // The only place currentPage follows swipes: selecting index 2 sets it to 3.
        photoPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageSelected(i: Int) {
                currentPage = i + 1
            }
        })
    }

    private fun onBackButtonClicked(activity: WorkPreviewActivity_New, view: View?) {
        activity.onBackPressed()
    }

    /**
     * Deletes the file at currentPage, drops its path from the list, rebuilds the pager and moves
     * to a neighbouring page. It closes the activity once nothing is left.
     */
    private fun showDeleteDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(
                this, androidx.appcompat.R.style.Theme_AppCompat_Dialog
            )
            dialogBuilder.setTitle(getString(R.string.txt_delete))
            dialogBuilder.setMessage(getString(R.string.txt_delete_sure_text))
            dialogBuilder.setPositiveButton(
                getString(R.string.txt_oka)
            ) { dialog, which ->
                // Delete the file of the current page
                selectedFile = File(
                    photoPaths!![currentPage - 1]
                ).also { it.delete() }

                // Drop it from the list and rebuild the pager
                photoPaths!!.removeAt(currentPage - 1)
                // Setting the same adapter again makes the pager discard its current page views
                // and rebuild them from the shortened list.
                photoPager!!.adapter = pagerAdapter
                // Example: deleting page 3 of 5 leaves currentPage 2, so the pager lands on index
                // 1, the image before the deleted one. Deleting the only image leaves 0 with an
                // empty list, which finishes the activity.
                currentPage--
                if (currentPage == 0 && photoPaths!!.size < 1) {
                    dialog.dismiss()
                    try {
                        Thread.sleep(50)
                        finish()
                        overridePendingTransition(R.anim.right_in, R.anim.right_out)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Deleting page 1 while others remain gives 0, so this resets to 1 and index 0
                // shows the image that used to be second.
                if (currentPage == 0) {
                    currentPage = 1
                }
                photoPager!!.currentItem = currentPage - 1
                dialog.dismiss()
                // Asks the media scanner to rescan the deleted path, so the system media store can
                // update its record for that file.
                MediaScannerConnection.scanFile(
                    this@WorkPreviewActivity_New, arrayOf(
                        selectedFile!!.path
                    ), arrayOf("image/jpeg"), null
                )
                dialog.dismiss()
            }
            dialogBuilder.setNegativeButton(
                "Cancle"
            ) { dialog, which -> dialog.dismiss() }
            dialogBuilder.create().show()
        } catch (e: Exception) {
        }
    }

    private fun initViews() {
        // The path list travels under the key allPhotosList. Each entry is a file path that Glide
        // and File both use.
        photoPaths = intent.getStringArrayListExtra("allPhotosList")
        adHelper = AdConfig()
        photoPager = findViewById<View>(R.id.photoviewpager) as ViewPager

        fbShareButton = findViewById<View>(R.id.fbShare) as ImageView
        whatsappShareButton = findViewById<View>(R.id.whatsappShare) as ImageView
        instaShareButton = findViewById<View>(R.id.instaShare) as ImageView
        moreShareButton = findViewById<View>(R.id.moreShare) as ImageView
        // The id extra is the 0-based index of the image to open first, and adding 1 turns it into
        // the page number. The !! throws if the intent carries no extras.
        currentPage = intent.extras!!.getInt("id") + 1
        // Keeps two pages on each side of the current one alive, so nearby images are not reloaded
        // on every swipe.
        photoPager!!.offscreenPageLimit = 2
        photoPager!!.adapter = pagerAdapter
        photoPager!!.currentItem = currentPage - 1
    }

    /**
     * Closes the activity with the right-in/right-out transition rather than calling the default
     * back handling.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fbShare -> {
                try {
                    // Reads the 0-based current item straight from the pager, so it does not
                    // depend on currentPage. A null pager or list leaves imagePath null, and the
                    // !! then throws into the catch.
                    val imagePath = photoPager?.let { pager -> photoPaths?.get(pager.currentItem) }
                    ImageShareHelper.shareToPackage(
                        this,
                        "com.facebook.katana",
                        File(imagePath!!)
                    )
                } catch (e: Exception) {
                    // Any exception in this block shows this message, including a null path as
                    // well as a missing app.
                    Toast.makeText(
                        this,
                        getString(R.string.txt_fb_not_installed),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }

            R.id.instaShare -> {
                try {
                    val imagePath = photoPager?.let { pager -> photoPaths?.get(pager.currentItem) }
                    ImageShareHelper.shareToPackage(
                        this,
                        "com.instagram.android",
                        File(imagePath!!)
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.txt_insta_not_installed),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }

            R.id.moreShare -> {
                try {
                    val imagePath = photoPager?.let { pager -> photoPaths?.get(pager.currentItem) }
                    val fileToShare = File(imagePath!!)

                    ImageShareHelper.shareFile(this, fileToShare)
                } catch (e: Exception) {
                    // Uses a generic error message, since this path does not target one app.
                    Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_LONG)
                        .show()
                }

            }

            R.id.whatsappShare -> {
                try {
                    val imagePath = photoPager?.let { pager -> photoPaths?.get(pager.currentItem) }
                    ImageShareHelper.shareToPackage(
                        this,
                        "com.whatsapp",
                        File(imagePath!!)
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.txt_whatsapp_not_installed),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppDialogs.applyAppLocale(this)
        setContentView(R.layout.activity_creationdone__new)


        // The ad frame becomes visible only when the callback reports show as true.
        MyAdsManager.getInstance().showNativeAd(
            this, getString(R.string.ImagePreviewNative),
            getString(R.string.Facebook_NativeBanner_ID),
            findViewById<FrameLayout>(R.id.adsview),
            R.layout.admob_native_banner, R.layout.facebook_native_layout, true,
            2) { nativeAd: Any?, show: Boolean ->
            if (show) this@WorkPreviewActivity_New.findViewById<FrameLayout>(R.id.adsview).visibility = View.VISIBLE
        }

        // initViews must run first. setupListeners uses ?. on the views and pager that initViews
        // assigns, so calling it earlier would silently attach no listeners.
        initViews()
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview, menu)
        return true
    }

    /**
     * Home finishes the activity, and the delete item opens the confirmation dialog. Both cases
     * still return the superclass result, and any exception from these actions is dropped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
            if (item.itemId == R.id.action_delete) {
                showDeleteDialog()
            }
        } catch (e: Exception) {
        }
        return super.onOptionsItemSelected(item)
    }
}
