/*
 * Shows a finished eyelashes picture and offers sharing and a gallery save for it. onCreate picks
 * the picture. A file path passed in the intent is decoded and reused as it is; otherwise the
 * bitmap held in SharedData is written to a new numbered PNG by saveWorkImage. That file, kept in
 * savedFile, is what onClick hands to ImageShareHelper for the general share and the three
 * app-specific shares, while the gallery save is given the in-memory bitmap. Once the saved flag
 * is set, further gallery taps only show a toast.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R

import app.media.ImageShareHelper
import photo.editor.core.common.lib.data.SharedData

import java.io.File
import java.io.FileOutputStream

class SaveActivityEyeLashes : AppCompatActivity(), View.OnClickListener {
    /**
     * The picture on screen. It is set in onCreate from SharedData or decoded from the passed
     * path, and it may stay null.
     */
    private var bitmap: Bitmap? = null
    private var pictureView: ImageView? = null
    /**
     * Not kept across recreation, so a new instance of this screen starts at false.
     */
    private var saved = false

    /**
     * Target of every share button. While it is null the share taps do nothing.
     */
    private var savedFile: File? = null

    /**
     * Writes the image as PNG into the app's external files folder that EyeLashesWork lists and records the path in savedFile, which
     * the share buttons read. The path is returned even when writing throws, so the file may be
     * missing or partial.
     */
    private fun saveWorkImage(img: Bitmap): File {
        val dir = File(getExternalFilesDir(null), "Eye Lashes Work")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        savedFile = File(dir, "work_image_" + ".png")
        // pick the first file name that is not taken yet
        var fileIndex = 0
        // Example: with work_image_.png and work_image_1.png present, the loop stops at
        // work_image_2.png. The unnumbered name is only used for the first file in the folder.
        while (savedFile!!.exists()) {
            fileIndex++
            savedFile = File(dir, "work_image_" + fileIndex + ".png")
        }

        try {
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // 100 is ignored.
            FileOutputStream(savedFile!!).use { fout ->
                img.compress(Bitmap.CompressFormat.PNG, 100, fout)
                fout.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return savedFile!!
    }


    /**
     * Same effect as the back icon, because onBackPressed here only finishes the activity.
     */
    fun back(v: View) {
        onBackPressed()
    }

    /**
     * Overrides without calling super, so back just finishes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(view: View) {

        when (view.id) {
            // With savedFile null the let block is skipped and nothing happens. Any exception from
            // sharing shows the generic error toast.
            R.id.btnShare -> try {
                savedFile?.let { ImageShareHelper.shareFile(this, it) }
            }catch (e:Exception)
            {
                Toast.makeText(this,getString(R.string.txt_error_occured),Toast.LENGTH_LONG).show()
            }
            R.id.btnSaveGallery -> try {
                // saved is set only after saveBitmap returns, so a throw leaves the button
                // usable for another try.
                if (!saved) {
                    // The file only gates the call. saveBitmap is given the in-memory bitmap, and
                    // bitmap!! throws when that is null, which lands in the catch below.
                    savedFile?.let { ImageShareHelper.saveBitmap(this, bitmap!!) }
                    saved = true
                } else Toast.makeText(this, R.string.txt_already_saved, Toast.LENGTH_SHORT).show()
            }catch (e:Exception)
            {
                Toast.makeText(this,getString(R.string.txt_error_occured),Toast.LENGTH_LONG).show()
            }
            // Each app-specific share catches every exception and reports it as the target app not
            // being installed, whatever the real cause.
            R.id.btnFb -> try {
                savedFile?.let { ImageShareHelper.shareToPackage(this, "com.facebook.katana", it) }
            }catch (e:Exception)
            {
                Toast.makeText(this,getString(R.string.txt_fb_not_installed),Toast.LENGTH_LONG).show()
            }
            R.id.btnWhatsapp -> try {
                savedFile?.let { ImageShareHelper.shareToPackage(this, "com.whatsapp", it) }
            }catch (e:Exception)
            {
                Toast.makeText(this,getString(R.string.txt_whatsapp_not_installed),Toast.LENGTH_LONG).show()
            }
            R.id.instagram_btn -> try {
                savedFile?.let { ImageShareHelper.shareToPackage(this, "com.instagram.android", it) }
            }catch (e:Exception)
            {
                Toast.makeText(this,getString(R.string.txt_insta_not_installed),Toast.LENGTH_LONG).show()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_eyelashes)
        supportActionBar!!.hide()

        val adContainer = findViewById<FrameLayout>(R.id.admobBanner)
        // The ad result callback is empty, so this screen does not react to which network filled
        // the banner, or whether any did.
        MyAdsManager.getInstance().showNativeAd(
            this,
            this.getString(R.string.Admob_Banner_ID),
            this.getString(R.string.Facebook_NativeBanner_ID),
            adContainer,
            R.layout.admob_native_layout,
            R.layout.native_banner_facebook_eye_color,
            true,
            1
        ) { adNetworkType, isFacebookLoaded ->

        }
        findViewById<ImageView>(R.id.backpress).setOnClickListener {
            onBackPressed()
        }

        pictureView = findViewById<ImageView>(R.id.picture)
        // Read first, but replaced below when a picture path is passed.
        bitmap = SharedData.resultBitmap
        // A picture opened from EyeLashesWork is shown and shared as it is, not saved again.
        val picturePath = intent.getStringExtra("picture_path")
        if (picturePath != null) {
            savedFile = File(picturePath)
            // decodeFile returns null for a missing or unreadable file. The preview then stays
            // empty, while savedFile still points at the path and the share buttons still pass it
            // on.
            bitmap = BitmapFactory.decodeFile(picturePath)
        } else
        if (bitmap != null) saveWorkImage(bitmap as Bitmap)

        if (bitmap != null) {
            pictureView!!.setImageBitmap(bitmap)
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The listeners are set after the picture is chosen, and onClick dispatches by view id.
        findViewById<View>(R.id.btnFb).setOnClickListener(this)
        findViewById<View>(R.id.btnShare).setOnClickListener(this)
        findViewById<View>(R.id.btnWhatsapp).setOnClickListener(this)
        findViewById<View>(R.id.instagram_btn).setOnClickListener(this)
        findViewById<View>(R.id.btnSaveGallery).setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
