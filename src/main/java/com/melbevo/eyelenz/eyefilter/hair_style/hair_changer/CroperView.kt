/*
 * Lets the user crop and rotate a photo before hair editing. onCreate reads the intent extras to
 * get a Uri, through FileProvider for a camera shot or through ImageFileHelper for a chosen file,
 * and loads it into the CropImageView asynchronously. The save button turns the crop into a
 * sticker through StickerManager and stores it in CapturedBitmapHolder.sourceBitmap. It then opens
 * MainFlowerEdt with the hair sticker type and closes this screen. The screen is kept on from
 * onCreate until onDestroy clears the flag.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.canhub.cropper.CropImageView
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R

import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerConfig
import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerManager
import com.melbevo.eyelenz.eyefilter.utils.files.ImageFileHelper
import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder

import java.io.File

class CroperView : AppCompatActivity() {
 var cropView: CropImageView? = null
  var croppedBitmap: Bitmap? = null
    private  var backButton: TextView?=null
     private var rotateButton: ImageView?=null
    companion object {
        @JvmField
        val TAG: String? = null
        const val EXTRA_IMAGE_PATH = "image_path"
    }

    /**
     * Uri of the image to crop. It stays null if a camera launch carries no photo path.
     */
    private var outputUri: Uri? = null

    @SuppressLint("WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_image_hairchanger)
        supportActionBar?.hide()
        val adContainer = findViewById<FrameLayout>(R.id.admobBanner)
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
        // Everything below sits in one try with an empty catch. The first exception silently skips
        // all later setup, including the button listeners and image loading.
        try {
            rotateButton = findViewById<View>(R.id.r1) as ImageView
            backButton = findViewById<View>(R.id.btnback) as TextView

            // Fullscreen and keep-screen-on are set after setContentView. Keep-screen-on is undone
            // in onDestroy.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            cropView = findViewById<View>(R.id.cropImageView) as CropImageView
            val cameraPath = intent.getStringExtra("camera")
            // Stored even when the extra is absent, so a null replaces any earlier camera path.
            HairChangerState.cameraPath = cameraPath

            // getUriForFile throws for an authority that no FileProvider declares or for a file
            // outside its configured paths, and the outer catch swallows that.
            val authority = packageName + ".provider"
            // A launch without extras throws here, which ends setup through the outer catch.
            val extras = intent!!.extras
            val isFromCamera = extras!!.getBoolean("isFromCamera", false)
            val mCurrentPhotoPath = extras.getString("mCurrentPhotoPath", null)
            val myData = extras.getString("myData", null)

            if (isFromCamera) {
                if (mCurrentPhotoPath != null) {
                    val imageUri = FileProvider.getUriForFile(this, authority, File(mCurrentPhotoPath))
                    outputUri = imageUri
                }
            } else {
                if (myData == null) {
                    // Returning here leaves the buttons without listeners and no image loaded.
                    // Only the system back key, through onBackPressed, leaves the screen.
                    return
                }
                val imageUri = ImageFileHelper.toUri(this, File(myData))
                outputUri = imageUri
            }

            // Each tap turns the loaded image 90 degrees, so 400x300 becomes 300x400.
            rotateButton?.setOnClickListener {
                try {
                    cropView?.rotateImage(90)
                } catch (e: Exception) {

                }
            }
            val next = findViewById<TextView?>(R.id.saveCropped)
            next?.setOnClickListener {
                try {
                    // Any failure in cropping or creating the sticker is swallowed, leaving the
                    // user on this screen with no message. The editor opens only when both steps
                    // succeed.
                    CapturedBitmapHolder.sourceBitmap =
                        StickerManager.getInstance(applicationContext).createSticker(cropView?.croppedImage)


                    val editorIntent = Intent(this, MainFlowerEdt::class.java)


                    editorIntent.putExtra("stickerType", StickerConfig.TYPE_HAIR)
                    startActivity(editorIntent)
                    // Finishing after startActivity drops the crop screen from the back stack, so
                    // going back from the editor does not return here.
                    finish()

                } catch (e: Exception) {
                }
            }
            backButton?.setOnClickListener {
                finish()
            }
            // Loading is asynchronous, so onCreate returns before the image appears.
            cropView?.setImageUriAsync(outputUri)
        } catch (exception: Exception) {

        }
    }

    /**
     * Finishes without calling super.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Clears the keep-screen-on flag that onCreate added, before the window goes away.
     */
    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }
}
