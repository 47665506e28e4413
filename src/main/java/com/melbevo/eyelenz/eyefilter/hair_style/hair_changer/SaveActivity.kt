/*
 * Shows the hair-edited picture held in CapturedBitmapHolder and lets the user share it or save it
 * to the gallery. onCreate wires every button first, and only then writes the captured bitmap to a
 * numbered PNG under the app's internal files folder. All share buttons and the save button read
 * that file through savedFile, so they depend on the write succeeding. The save button decodes the
 * file again instead of using the bitmap in memory. The saved flag turns repeat save taps into an
 * already-saved toast.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder
import app.media.ImageShareHelper

import java.io.File
import java.io.FileOutputStream

class SaveActivity : Activity() {
    private var backButton:TextView?=null
    private var shareImageView:ImageView?=null
    private var shareButton: ImageView? = null
    private var previewImage: ImageView? = null
    /**
     * Same bitmap that the preview shows, and the one that is written to disk.
     */
    private var originalBitmap: Bitmap? = null
     private var facebookButton: ImageView? = null
    private var instagramButton: ImageView? = null
    var savedFile: File? = null

 /**
  * Per instance only, so a recreated activity starts with false.
  */
 private var saved = false

    /**
     * Same folder and name pattern as the eyelashes save screen, so both screens share one
     * numbering sequence and never overwrite each other. A failed write removes the file and
     * leaves savedFile null.
     */
    private fun saveWorkImage(img: Bitmap): File? {
        // Internal app storage, which other apps cannot read directly. Sharing the file relies on
        // ImageShareHelper to pass it on.
        val dir = File(this.filesDir, "EyeColorChanger/MyWork")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        savedFile = File(dir, "work_image_" + ".png")
        // pick the first file name that is not taken yet
        var fileIndex = 0
        // Example: if work_image_.png exists but work_image_1.png does not, the new file is
        // work_image_1.png.
        while (savedFile!!.exists()) {
            fileIndex++
            savedFile = File(dir, "work_image_" + fileIndex + ".png")
        }

        try {
            // PNG is lossless, so the quality 100 is ignored. use closes the stream even when
            // compress throws.
            FileOutputStream(savedFile!!).use { fout ->
                img.compress(Bitmap.CompressFormat.PNG, 100, fout)
                fout.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The half-written file is removed, so its name is free again for the next save.
            savedFile!!.delete()
            savedFile = null
        }

        return savedFile
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save11_hairchanger)
    val adContainer = findViewById<FrameLayout>(R.id.admobBanner)
    MyAdsManager.getInstance().showNativeAd(
        this,
        this.getString(R.string.Admob_Banner_ID),
        this.getString(R.string.Facebook_NativeBanner_ID),
        adContainer,
        R.layout.admob_native_layout,
        R.layout.facebook_native_layout,
        true,
        2
    ) { adNetworkType, isFacebookLoaded ->

    }
        previewImage= findViewById(R.id.preViewImage)
        previewImage?.setImageBitmap(CapturedBitmapHolder.capturedBitmap)

        // Replaces the process-wide VM policy with one that enables no checks, which also switches
        // off the file URI exposure check.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
            .build())

        facebookButton=findViewById<View>(R.id.f1) as ImageView
        instagramButton=findViewById<View>(R.id.i11) as ImageView
        shareButton=findViewById<View>(R.id.s11) as ImageView

        originalBitmap= CapturedBitmapHolder.capturedBitmap
        shareImageView=findViewById<View>(R.id.shareImageview) as ImageView
        // All share and save handlers need savedFile, which is set only at the end of onCreate and
        // only when a captured bitmap exists and was written.
        shareImageView!!.setOnClickListener {
            savedFile?.let { ImageShareHelper.shareFile(this, it) }
        }
        backButton=findViewById<View>(R.id.backpress) as TextView
        backButton!!.setOnClickListener {
            onBackPressed()
        }

        (findViewById<View>(R.id.homee) as TextView).setOnClickListener {
            finish()
        }

        val save= findViewById<View>(R.id.iv_save) as ImageView
        save.setOnClickListener {

            if (saved)
            {
                Toast.makeText(this, R.string.txt_already_saved, Toast.LENGTH_SHORT).show()
            }
            else {
                // saved becomes true only after saveBitmap returns for an existing file. With
                // no file the tap does nothing.
                savedFile?.let {
                    // Reads the PNG back from disk, so the gallery receives what was written
                    // rather than the in-memory bitmap.
                    ImageShareHelper.saveBitmap(this, BitmapFactory.decodeFile(it.path))
                    saved = true
                }
            }

        }

        facebookButton?.setOnClickListener{
            savedFile?.let { ImageShareHelper.shareToPackage(this, "com.facebook.katana", it) }
        }

        instagramButton!!.setOnClickListener {
            savedFile?.let { ImageShareHelper.shareToPackage(this, "com.instagram.android", it) }
        }
        // This button and shareImageView run the same general share.
        shareButton!!.setOnClickListener {
            savedFile?.let { ImageShareHelper.shareFile(this, it) }
        }
        // Runs on the main thread at the end of onCreate, so a large bitmap holds up the screen
        // until its PNG is written. The returned file is not needed here, since savedFile already
        // holds it.
        if (originalBitmap != null) saveWorkImage(originalBitmap!!)
        }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Finishes without calling super.
     */
    override fun onBackPressed() {
        finish()
    }


}
