/*
 * Shows the finished image from the ad view model's repository, saves that bitmap as a PNG in the
 * public Pictures/EyeColorChanger folder, and shares the saved file on tap. onCreate starts a
 * native ad, schedules the rate dialog after 500 ms, launches the save on an IO coroutine and
 * loads the preview on the main thread. savedFile is written on the IO thread and read by the
 * share click, so Share does nothing until the save has picked a name. Each resume also sends a
 * finish_activity broadcast.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityShareCreationBinding
import com.bumptech.glide.Glide
import app.core.AppDialogs
import app.media.ImageShareHelper
import viewmodel.AdViewModel
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream

class ShareActivity_New : AppCompatActivity() {


    /**
     * Set in onCreate; views are then reached through it with safe calls or !!.
     */
    var binding: ActivityShareCreationBinding? = null


    /**
     * Null until saveToPictures assigns it on the IO thread; share does nothing until then.
     */
    @Volatile
    private var savedFile: File? = null
    /**
     * Set to true just before the media scan is requested, not when the scan completes.
     */
    private var mediaScanned: Boolean = false


    val viewModel: AdViewModel by viewModel()


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppDialogs.applyAppLocale(this)
        binding = ActivityShareCreationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The ad container is made visible only when the callback reports a loaded ad; otherwise
        // it keeps the visibility the layout gives it.
        MyAdsManager.getInstance().showNativeAd(
            this,
            getString(R.string.ShareActivityNative),
            getString(R.string.Facebook_NativeBanner_ID),
            binding?.adsView!!,
            R.layout.admob_native_banner,
            R.layout.native_banner_facebook_eye_color_modelx,
            true,
            2
        ) { _, adLoaded ->
            if (adLoaded) {
                binding?.adsView!!.visibility = View.VISIBLE
            }
        }
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                showRateDialog()
            }, 500L)
            // Any exception from the save is swallowed here, including the one thrown when
            // savedFile was never set.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    saveToPictures(viewModel.repository.getResultedBitmap())
                } catch (e: java.lang.Exception) {
                }
            }
            loadPreviewImage()
            binding?.saveBackImage?.setOnClickListener { view ->
                goBack(view)
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onCreateException: " + e.message)
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    private fun loadPreviewImage() {
        try {
            binding?.saveShareContentImage?.setOnClickListener { view ->
                shareSavedImage(view)
            }
            // Glide first shows a thumbnail at 1% of full size while the full bitmap loads; a
            // missing finalPhoto view throws, and the exception is swallowed.
            Glide.with(this).load(viewModel.repository.getResultedBitmap()).thumbnail(0.01f)
                .into(binding?.finalPhoto!!)
        } catch (e: java.lang.Exception) {
        }
    }


    private fun shareSavedImage(view: View) {
        savedFile?.let { ImageShareHelper.shareFile(this, it) }
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun showRateDialog() {
        AppDialogs.showExitRateDialog(this, true) {}
    }

    private fun saveToPictures(bitmap: Bitmap?): File {
        try {
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "EyeColorChanger"
            )
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // Same naming as the in-app copy: work_image_.png first, then work_image_1.png upward
            // until a free name is found.
            var fileName = "work_image_" + ".png"
            savedFile = File(folder, fileName)

            var counter = 0
            while (savedFile!!.exists()) {
                counter++
                fileName = "work_image_$counter.png"
                savedFile = File(folder, fileName)
            }
            try {
                FileOutputStream(savedFile).use { fos ->
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // Notify the media scanner about the new file
                mediaScanned = true
                // The scan is requested on every API level; on API 29 and below the scan broadcast
                // is sent as well.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(savedFile?.path),
                    null
                ) { path, uri -> onMediaScanned(path, uri) }

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val fileUri = Uri.fromFile(savedFile)
                    mediaScanIntent.data = fileUri
                    sendBroadcast(mediaScanIntent)
                }
            } catch (e: java.lang.Exception) {
                Log.d("TAG", "saveImageException: " + e.message)
                e.printStackTrace()
                // The toast is posted to the UI thread because this method runs on the IO
                // dispatcher.
                runOnUiThread { Toast.makeText(this, R.string.txt_error_occured, Toast.LENGTH_SHORT).show() }
            }
        } catch (e: java.lang.Exception) {
        }
        // If an exception happens before savedFile is assigned, this throws; the caller's catch
        // absorbs it.
        return savedFile!!
    }

    override fun onResume() {
        // Sent before super.onResume on every resume, the first one included.
        sendBroadcast(Intent("finish_activity"))
        super.onResume()
    }

    private fun onMediaScanned(path: String?, uri: Uri?) {
    }

}
