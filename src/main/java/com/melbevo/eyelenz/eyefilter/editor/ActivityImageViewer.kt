/*
 * Shows one image file, taken from the "inimfile" intent extra and loaded with Glide, and offers
 * menu actions to delete it, show its details or share it. onCreate sets the locale and the
 * toolbar with its up button, requests a native ad for the placeholder, and then loads the image.
 * The path is read once in onCreate, and every menu handler works from it. If the path is null,
 * the delete, info and share actions return true without doing anything.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.util.BitmapLoader
import android.content.Intent
import java.io.File
import com.bumptech.glide.Glide
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import common.BaseActivity
import app.core.AppDialogs

class ActivityImageViewer : BaseActivity() {

    private val tag = "ActivityImageViewer"

    /**
     * Stays null when the "inimfile" extra is missing, and then the file-based menu actions return
     * early.
     */
    private var imagePath: String? = null
    private var imageView: ImageView? = null

    override fun getTagName(): String = tag

    override fun getLayoutId(): Int {
        return R.layout.activity_imageviewer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDialogs.applyAppLocale(this@ActivityImageViewer)

        // The two supportActionBar!! calls below throw unless the layout provides a toolbar that
        // becomes the action bar here.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        MyAdsManager.getInstance().showNativeAd(
            this,
            getString(R.string.ImagePreviewNative),
            getString(R.string.Facebook_NativeBanner_ID),
            findViewById<FrameLayout>(R.id.adPlaceHolder),
            com.nextgen.eye.color.changer.lense.photoeditor.R.layout.admob_native_banner,
            com.nextgen.eye.color.changer.lense.photoeditor.R.layout.native_banner_facebook_eye_color,
            true, 2
        ) { result, isAdLoaded ->
            if (isAdLoaded) {
                // When the ad loads, the placeholder slides down by its own height while fading to
                // full opacity, and is made visible only once the animation ends. When no ad
                // loads, it is made visible at once.
                findViewById<FrameLayout>(R.id.adPlaceHolder).animate()
                    .translationY(findViewById<FrameLayout>(R.id.adPlaceHolder).height.toFloat())
                    .alpha(1.0f)
                    .setDuration(1000)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            super.onAnimationEnd(animation, isReverse)


                            findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
                        }
                    })
            } else {
                findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
            }
        }

        imagePath = intent.getStringExtra("inimfile")
        imageView = findViewById<View>(R.id.imZoomPan) as ImageView
        // Glide decodes the image in the background and binds the request to this activity's
        // lifecycle, so the view fills in after onCreate returns.
        val image = Glide.with(this).load(imagePath)
        image.into(imageView!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_imageviewer, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        val id: Int = menuItem.itemId

        when (id) {
            android.R.id.home -> {
                finish()
                // The slide-out animation must be set right after finish() to replace the default
                // exit transition.
                overridePendingTransition(
                    R.anim.right_in,
                    R.anim.right_out
                )
                return true
            }

            R.id.action_deleteimage -> {
                // The screen closes whatever delete() returns, so the caller sees no difference
                // between a removed file and one that was kept.
                File(imagePath ?: return true).delete()
                finish()
                return true
            }

            R.id.action_info -> {
                val file = File(imagePath ?: return true)
                val size = BitmapLoader.getImageSize(file.path)
                // The message is the path, then a "width x height" line only when getImageSize
                // returns a size, then the length in whole KB by integer division. For example,
                // 2,500,000 bytes / 1024 gives 2441 KB.
                AlertDialog.Builder(this).setTitle(file.name)
                    .setMessage(file.path + "\n" + (size?.let { "${it.x} x ${it.y}\n" } ?: "") + (file.length() / 1024) + " KB")
                    .setPositiveButton(android.R.string.ok, null).show()
                return true
            }

            R.id.action_shareimage -> {
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException for a file outside that provider's configured
                // paths.
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(imagePath ?: return true))
                // The read-grant flag lets the chosen app open the content URI without storage
                // permission of its own.
                val share = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, getString(R.string.dialog_shareintent_title)))
                return true
            }

            else -> return super.onOptionsItemSelected(menuItem)
        }
    }
}
