/*
 * Captures the on-screen FrameLayout as a bitmap, writes one copy to a PNG under the app's private
 * files directory for sharing, and hands a fresh capture to ImageShareHelper for saving. onCreate
 * applies the locale, checks the storage permission, binds the views and then wires the clicks.
 * bindViews posts the first capture so it runs after layout, and that is what gives workImageFile
 * a value. Each capture also lands in the static lastBitmap. Denying the permission finishes the
 * activity, and Back returns to MainActivity.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.core.AppDialogs
import app.media.ImageShareHelper
import com.nextgen.eye.color.changer.lense.photoeditor.R
import java.io.File
import java.io.FileOutputStream

class SaveViewActivity_New : AppCompatActivity(), View.OnClickListener {
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are passed
     * to the superclass.
     */
    private val permissionRequestCode = 123

    private lateinit var saveButton: LinearLayout

    private lateinit var shareButton: LinearLayout
    private lateinit var mainLayout: FrameLayout
    /**
     * Set by saveBitmapToFile and stays null until the posted capture has run; share taps do
     * nothing while it is null.
     */
    private var workImageFile: File? = null

    companion object {
        /**
         * Static holder of the most recent capture, overwritten by every captureBitmap call,
         * including the one made when Save is tapped.
         */
        @JvmField
        var lastBitmap: Bitmap? = null
    }

    /**
     * OK runs the given listener, which here requests the permission; Cancel finishes the activity
     * with the slide-out animation.
     */
    private fun showPermissionRationale(listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage("You need to allow access to Save  Image_New ")
            .setPositiveButton("OK", listener)
            .setNegativeButton("Cancel") { dialog, which ->
                finishWithTransition(dialog, which)
            }
            .create().show()
    }

    private fun finishWithTransition(dialog: DialogInterface, which: Int) {
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, as from a cancelled request, counts as a denial and
            // closes the screen.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    getString(R.string.txt_permission_granted),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun requestStoragePermission(dialog: DialogInterface, which: Int) {
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            permissionRequestCode
        )
    }

    private fun setClickListeners() {
        this.saveButton.setOnClickListener(this)
        this.shareButton.setOnClickListener(this)

    }


    override fun onBackPressed() {

        // Starts MainActivity and finishes, instead of returning to whatever screen lies below
        // this one.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDialogs.applyAppLocale(this)
        setContentView(R.layout.activity_saveview__new)

        checkStoragePermission()
        bindViews()

        setClickListeners()


    }

    private fun checkStoragePermission() {
        if (checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show the explanation dialog; its OK button requests the permission
                showPermissionRationale { dialog, which ->
                    requestStoragePermission(
                        dialog,
                        which
                    )
                }
            } else {
                // Taken when the system reports that a rationale should be shown; the permission
                // is requested directly, without the dialog.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode
                )

            }
        }
    }

    private fun bindViews() {
        saveButton = findViewById(R.id.save)
        shareButton = findViewById<LinearLayout>(R.id.share)
        mainLayout = findViewById<FrameLayout>(R.id.flayoutMain)
        // The layout is written to a file once it has been laid out, so workImageFile is set
        // before any share tap.
        mainLayout.post { saveBitmapToFile(captureBitmap()) }

    }


    /**
     * Turns on the drawing cache only long enough to copy it; the ARGB_8888 copy stays valid after
     * the cache is turned off again.
     */
    private fun captureBitmap(): Bitmap {
        mainLayout.setDrawingCacheEnabled(true)
        val bitmap = mainLayout.drawingCache.copy(Bitmap.Config.ARGB_8888, false)
        mainLayout.setDrawingCacheEnabled(false)
        lastBitmap = bitmap
        return bitmap
    }

    /**
     * Save captures the layout again at tap time rather than reusing the posted capture; Share
     * sends the file written earlier.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id != R.id.save) {
            if (id == R.id.share) {
                workImageFile?.let {
                    ImageShareHelper.shareFile(this, it)
                }
            }
        } else {
            ImageShareHelper.saveBitmap(this, captureBitmap())
        }

    }

    /**
     * Names start at work_image_.png, then work_image_1.png, work_image_2.png and so on; if the
     * first two already exist, the loop stops at work_image_2.png.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        val directory = File(filesDir, "EyeColorChanger/MyWork")
        if (!directory.exists()) {
            directory.mkdirs()
        }

        var fileName = "work_image_" + ".png"
        workImageFile = File(directory, fileName)

        // Check for file name conflicts
        var counter = 0
        while (workImageFile!!.exists()) {
            counter++
            fileName = "work_image_$counter.png"
            workImageFile = File(directory, fileName)
        }

        // Write errors are only printed; the chosen path is still stored in workImageFile and
        // returned.
        try {
            FileOutputStream(workImageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return workImageFile!!
    }
}
