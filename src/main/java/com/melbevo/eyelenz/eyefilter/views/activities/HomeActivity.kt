/*
 * Home screen that sends the user into one of several photo editors. Tapping an editor tile stores
 * the editor in clickTarget and shows a custom snackbar with gallery and camera choices. The
 * eyelashes tile first shows a snackbar that sets pickMode. Gallery goes through a storage
 * permission check and then the Pix picker. Camera goes through a camera permission check and then
 * a capture intent that writes to a file made by createImageFile. onActivityResult builds the
 * editor intent from clickTarget and pickMode and adds the picked path or the capture path. Back
 * and Up open an exit sheet, which can also open a rating dialog.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.MainWorkingActivity_New
import com.melbevo.eyelenz.eyefilter.eyeframes.ChooseEyeFrame
import com.melbevo.eyelenz.eyefilter.eyelashes.activity.CropActivityEyeLashes
import com.melbevo.eyelenz.eyefilter.gallery_nga.pix.Options
import com.melbevo.eyelenz.eyefilter.gallery_nga.pix.Pix
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.CroperView
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.melbevo.eyelenz.eyefilter.views.SettingActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.stepstone.apprating.AppRatingDialog
import com.stepstone.apprating.listener.RatingDialogListener
import timber.log.Timber
import vendor.animation.button.ButtonAnimator

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

/**
 * Serves as the click listener for the home tiles, and as the RatingDialogListener for the dialog
 * that showRateDialog creates with this activity as host.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener, RatingDialogListener {

    /**
     * Holds the builder from the last showRateDialog call. It is written here but never read.
     */
    private var rateDialog: AppRatingDialog.Builder? = null
    /**
     * Passed to the picker as the pre-selected items. It is replaced by the picker's result list,
     * and index 0 of that list is forwarded as the chosen image.
     */
    private var selectedImages: ArrayList<String> = ArrayList()
    /**
     * Written by onClick before a picker snackbar is shown and read in onActivityResult to choose
     * the editor. It stays null until an editor tile is tapped.
     */
    private var clickTarget: ClickTarget? = null
    /**
     * Kept between results and only reassigned when clickTarget matches an editor. With a null
     * clickTarget, it keeps its earlier value or stays null.
     */
    private var nextIntent: Intent? = null
    /**
     * Set only by createImageFile. It is forwarded on every result, gallery ones included, so a
     * gallery result can carry the path of an earlier capture.
     */
    private var currentPhotoPath: String? = null
    /**
     * Set by openCamera and openGallery just before they launch, so the editor learns the image
     * source.
     */
    private var isFromCamera = false
    /**
     * Separates picker results from camera results, which arrive with request code 1 from
     * dispatchTakePictureIntent.
     */
    private val PICK_REQUEST_CODE = 1230
    /**
     * Set only from the eyelashes snackbar. In onActivityResult, Shapes maps to typeActivity 1 and
     * every other value, null included, maps to 2.
     */
    private var pickMode: PickMode? = null

    /**
     * Reserves a unique .jpg path in the app's external files Pictures folder and stores it in
     * currentPhotoPath. It creates the folder but not the file, which the camera app writes later.
     */
    private fun createImageFile(activity: Activity): File {
        // The name has one-second resolution, so two captures in the same second share a base
        // name. The loop below resolves that clash.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        var storageDir: File = File(activity.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES)

        if (!storageDir.exists()) storageDir.mkdirs()


        // Example: if JPEG_<stamp>_.jpg exists, the loop tries JPEG_<stamp>_1.jpg, then
        // JPEG_<stamp>_2.jpg, until a free name is found.
        var image = File(storageDir, imageFileName + ".jpg")
        // pick a file name that is not taken yet
        var i = 0
        while (image.exists()) {
            i = i + 1
            image = File(storageDir, imageFileName + i + ".jpg")
        }

        currentPhotoPath = image.absolutePath
        return image
    }


    /**
     * Builds and shows a rating dialog that can't be dismissed by back or by touching outside. Its
     * answers come back through onPositiveButtonClicked, onNegativeButtonClicked and
     * onNeutralButtonClicked.
     */
    private fun showRateDialog() {
        val builder = AppRatingDialog.Builder()
        rateDialog = builder
        builder.setPositiveButtonText("Submit")
        builder.setNegativeButtonText("Cancel")
        builder.setNeutralButtonText("Later")
        // Five descriptions, one per star, from 1 star (Very Bad) to 5 stars (Excellent).
        val starDescriptionList = Arrays.asList(
            "Very Bad",
            "Not good",
            "Quite ok",
            "Very Good",
            "Excellent !!!"
        )
        builder.setNoteDescriptions(starDescriptionList)
        // Starts at 4 stars, so submitting without changing the rating takes the store-page branch
        // in onPositiveButtonClicked.
        builder.setDefaultRating(4)
        builder.setTitle("Rate this application")
        builder.setDescription("Please select some stars and give your feedback")
        builder.setStarColor(R.color.starColor)
        builder.setNoteDescriptionTextColor(R.color.noteDescriptionTextColor)
        builder.setTitleTextColor(R.color.titleTextColor)
        builder.setDescriptionTextColor(R.color.descriptionTextColor)
        builder.setCommentTextColor(R.color.commentTextColor)
        builder.setNegativeButtonText("Cancel")
        builder.setPositiveButtonText("Submit")
        builder.setCommentBackgroundColor(R.color.white_color)
        builder.setWindowAnimation(R.style.MyDialogSlideHorizontalAnimation)
        builder.setHint("Please write your comment here ...")
        builder.setHintTextColor(R.color.hintTextColor)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create(this@HomeActivity).show()

    }

    /**
     * Installs real listeners on the two picker buttons of a snackbar layout. The gallery button
     * is handled inline and the camera button by CameraClickListener. Both buttons disable
     * themselves for 500 ms after a tap to absorb repeat taps.
     */
    fun showPopupForPicker(activity: Activity, btnGallery: View, btnCamera: View) {
        // From API 33 photos are read under READ_MEDIA_IMAGES; the storage pair is never granted there.
        val storage = if (Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES")
        else arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        try {
            btnGallery.setOnClickListener(View.OnClickListener {
                try {
                    val permission: PermissionListener = object : PermissionListener {
                        // Each gallery tap creates a new listener, so the one-retry limit applies
                        // per tap, not per session.
                        private var askedAgain = false

                        override fun onPermissionGranted() {
                            try {
                                openGallery()
                            } catch (e: Exception) {
                            }
                        }

                        // On the first denial the same listener asks once more with a settings
                        // rationale; a second refusal ends the prompts.
                        override fun onPermissionDenied(deniedPermissions: List<String>) {
                            // The second denial returns here and stops, so the user is asked at
                            // most twice per tap.
                            if (askedAgain) return
                            askedAgain = true
                            try {
                                val builder = TedPermission.create()
                                // Passing this routes the retry's result back to this same
                                // listener, where askedAgain is now true.
                                builder.setPermissionListener(this)
                                builder.setGotoSettingButtonText(R.string.action_settings)
                                builder.setRationaleMessage("Please allow these permission from settings")
                                builder.setPermissions(*storage)
                                builder.setDeniedMessage("Please Allow Storage Permission To Pick Photos\n\nTurn on permissions at [Setting] > [Permission]")
                                builder.check()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Below API 23, permissions are granted at install, so the picker opens
                    // directly. From API 23, a permission request runs only if any listed
                    // permission is still missing.
                    if (Build.VERSION.SDK_INT >= 23 && storage.any {
                            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                        }
                    ) {
                        val builder = TedPermission.create()
                        builder.setPermissionListener(permission)
                        builder.setGotoSettingButtonText(R.string.action_settings)
                        builder.setPermissions(*storage)
                        builder.check()
                    } else {
                        openGallery()
                    }
                    // Runs whether the picker opened or a permission request started.
                    btnGallery.isEnabled = false
                    Handler().postDelayed({
                        // Skips re-enabling when the activity is closing by the time the 500 ms
                        // delay ends.
                        if (!activity.isFinishing) {
                            btnGallery.isEnabled = true
                        }
                    }, 500)
                } catch (e: Exception) {
                }
            })
            btnCamera.setOnClickListener(
                CameraClickListener(
                    this,
                    activity,
                    btnCamera
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Sets isFromCamera before launching so the result is tagged as a capture. Any exception
     * during launch is logged and shown as an error toast.
     */
    fun openCamera(activity: Activity) {
        isFromCamera = true
        try {
            dispatchTakePictureIntent(activity)
        } catch (e: Exception) {
            Timber.d("Camera Error " + e.message)
            Toast.makeText(activity, activity.getString(R.string.txt_error_occured), Toast.LENGTH_LONG).show()
            return
        }
    }

    /**
     * Opens the Pix picker for a single image with PICK_REQUEST_CODE, so onActivityResult reads
     * the chosen path from Pix.IMAGE_RESULTS. Failures are only logged.
     */
    fun openGallery() {
        isFromCamera = false
        try {
            var options = Options.init()
                .setRequestCode(PICK_REQUEST_CODE) //Request code for activity results

                .setCount(1) //multiple selection limit


                .setFrontfacing(false)


                .setPreSelectedUrls(selectedImages) //already selected items are provided.


                .setMode(Options.Mode.All)


                .setSpanCount(4)
                .setVideoDurationLimitinSeconds(30)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setPath("pix/jdoe")
                .setPreSelectedUrls(selectedImages)

            Pix.start(
                this,
                options
            )
        } catch (e: Exception) {
            Timber.e("Exception : " + e.message)
            return
        }
    }


    /**
     * Called by the eyelashes snackbar options before the gallery/camera snackbar appears, so the
     * mode is known when the result arrives.
     */
    fun setPickMode(mode: PickMode) {
        this.pickMode = mode;
    }

    /**
     * Shows a bottom sheet with exit, cancel and rate buttons. Exit finishes this activity and
     * then starts the launcher home screen. Rate hands over to showRateDialog.
     */
    fun showExitDialog() {
        // show dialog
        val bottomDialogExit = layoutInflater.inflate(R.layout.exit_bottom_dialog, null)
        val btnCancel = bottomDialogExit.findViewById<Button>(R.id.button)
        val btnOk = bottomDialogExit.findViewById<Button>(R.id.button2)
        val btnRate = bottomDialogExit.findViewById<Button>(R.id.btn_rateus)
        val flBanner = bottomDialogExit.findViewById<FrameLayout>(R.id.admobNative)
        val dialogExit = BottomSheetDialog(this)
        dialogExit.setContentView(bottomDialogExit)
        dialogExit.show()
        btnOk.setOnClickListener {
            dialogExit.dismiss()
            // An ACTION_MAIN intent with CATEGORY_HOME resolves to the device's home screen, which
            // puts the app in the background after this activity finishes.
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            finish()
            startActivity(startMain)
        }
        btnCancel.setOnClickListener {
            dialogExit.dismiss()
        }
        btnRate.setOnClickListener {
            dialogExit.dismiss()
            showRateDialog()
        }
    }

    // Inital of view
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflates the home layout, sets up the action bar, fills the native ad slot, and attaches
        // this activity as the click handler for every tile.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home__new_design_2)
        // Requires a theme that supplies an action bar; otherwise the !! throws here.
        supportActionBar!!
            .setDisplayHomeAsUpEnabled(true)
        supportActionBar!!
            .setDisplayShowHomeEnabled(true)
        supportActionBar!!
            .setTitle(getString(R.string.txt_home))
        val homeEyeLens = findViewById<ConstraintLayout>(R.id.btnEyeLensEditor)
        val btnEyeLashesEditor = findViewById<ConstraintLayout>(R.id.btnEyeLashesEditor)
        val btnEyeFramesEditor = findViewById<ConstraintLayout>(R.id.btnEyeFrameEditor)
        val imageView = findViewById<ImageView>(R.id.imageView)
        val btnHairChangerEdittor = findViewById<ConstraintLayout>(R.id.btnHairChangerEdittorHome)
        val btnSettings = findViewById<ConstraintLayout>(R.id.btnSetting)
        val btnMyWork = findViewById<ConstraintLayout>(R.id.btnMyWork)
        val admobNative = findViewById<FrameLayout>(R.id.admobNative)
        val cardBtnMyWork = findViewById<CardView>(R.id.cardBtnMyWork)
        cardBtnMyWork.setPreventCornerOverlap(false)
        // Fills the admobNative frame with a native ad. The trailing lambda ignores whatever the
        // ad manager reports back.
        val adsManager = MyAdsManager.getInstance()
        adsManager.showNativeAd(
            this,
            getString(R.string.Admob_Native_ID),
            getString(R.string.Facebook_Native_ID),
            admobNative,
            R.layout.admob_native_layout,
            R.layout.facebook_native_layout,
            false,
            2
        ) { _, _ -> }
        homeEyeLens.setOnClickListener(this)
        btnEyeLashesEditor.setOnClickListener(this)
        btnEyeFramesEditor.setOnClickListener(this)
        btnHairChangerEdittor.setOnClickListener(this)
        btnSettings.setOnClickListener(this)
        // Looks up the same btnMyWork view again, so both listener calls and both animators act on
        // one view.
        val relativeLayout = findViewById<ConstraintLayout>(R.id.btnMyWork)
        relativeLayout.setOnClickListener(this)
        btnMyWork.setOnClickListener(this)
        // Wraps each tile in the vendor ButtonAnimator.
        ButtonAnimator(homeEyeLens)
        ButtonAnimator(btnEyeLashesEditor)
        ButtonAnimator(btnEyeFramesEditor)
        ButtonAnimator(btnHairChangerEdittor)
        ButtonAnimator(btnSettings)
        ButtonAnimator(relativeLayout)
        ButtonAnimator(btnMyWork)
    }

    /**
     * Runs only when the result is RESULT_OK, and then opens the editor chosen earlier. Example:
     * eyelashes tile, then Shapes, then a gallery pick gives CropActivityEyeLashes with
     * typeActivity=1, isFromCamera=false and myData set to the picked path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                if (clickTarget === ClickTarget.EyeLensClick) {
                    nextIntent = Intent(this@HomeActivity, MainWorkingActivity_New::class.java)
                } else if (clickTarget === ClickTarget.EyeFramesClick) {
                    nextIntent = Intent(this@HomeActivity, ChooseEyeFrame::class.java)
                } else if (clickTarget === ClickTarget.HairChangerClick) {
                    nextIntent = Intent(this@HomeActivity, CroperView::class.java)
                } else if (clickTarget === ClickTarget.EyeLashesClick) {

                    nextIntent = Intent(this@HomeActivity, CropActivityEyeLashes::class.java)
                    // Shapes selects typeActivity 1. Stickers, Default or a null pickMode select
                    // 2.
                    if(pickMode === PickMode.Shapes){
                        nextIntent?.putExtra("typeActivity",1);
                    }
                    else {
                        nextIntent?.putExtra("typeActivity", 2);
                    }
                }
                // A picker result carries the chosen path in myData. A capture result (request
                // code 1) carries only the file path, because the camera app wrote the image to
                // currentPhotoPath.
                if (requestCode == PICK_REQUEST_CODE) {
                    Timber.d("returnValue $selectedImages")
                    // With null data, the !! throws. With an empty list, index 0 throws. Either
                    // exception is swallowed below, so no editor opens.
                    selectedImages = data?.getStringArrayListExtra(Pix.IMAGE_RESULTS)!!
                    Timber.e("returnValue $selectedImages")
                    nextIntent?.putExtra("isFromCamera", isFromCamera)
                    nextIntent?.putExtra("myData", selectedImages[0])
                    nextIntent?.putExtra("mCurrentPhotoPath", currentPhotoPath)
                } else {
                    nextIntent?.putExtra("isFromCamera", isFromCamera)
                    nextIntent?.putExtra("mCurrentPhotoPath", currentPhotoPath)
                }
                startActivity(nextIntent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Editor tiles set clickTarget and build a picker snackbar. My Work and Settings start their
     * screens and return early. Unknown ids return without doing anything.
     */
    override fun onClick(v: View) {
        // lateinit is safe here because every branch that reaches show() assigns snackbar first.
        lateinit var snackbar: com.google.android.material.snackbar.Snackbar

        try {
            when (v.id) {
                R.id.btnEyeLensEditor -> {
                    clickTarget = ClickTarget.EyeLensClick

                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    // Building the snackbar also wires its gallery and camera buttons, so each tap
                    // creates fresh listeners.
                    snackbar = createEditorSnackbar(parent, Snackbar.LENGTH_LONG, clickTarget)
                }
                R.id.btnEyeFrameEditor -> {
                    clickTarget = ClickTarget.EyeFramesClick

                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    snackbar = createEditorSnackbar(parent, Snackbar.LENGTH_LONG, clickTarget)

                }
                R.id.btnEyeLashesEditor -> {
                    clickTarget = ClickTarget.EyeLashesClick

                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    // Eyelashes gets a mode-choice snackbar first, and its options then show the
                    // gallery/camera snackbar.
                    snackbar = createEyeLashesSnackbar(parent, Snackbar.LENGTH_LONG)
                }
                R.id.btnHairChangerEdittorHome -> {
                    clickTarget = ClickTarget.HairChangerClick

                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    snackbar = createEditorSnackbar(parent, Snackbar.LENGTH_LONG, clickTarget)

                }
                R.id.btnMyWork -> {
                    val work = Intent(this@HomeActivity, WorkDoneActivity_New::class.java)
                    startActivity(work)
                    return
                }
                R.id.btnSetting -> {
                    val intent = Intent(this, SettingActivity::class.java)
                    startActivity(intent)
                    return
                }
                else -> return
            }

            snackbar.show()

        } catch (e: Exception) {
        }
    }

    /**
     * The Up arrow opens the exit sheet instead of navigating, then still returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ratings 4 and 5 open the app's store page in a browser-capable app and show the
     * give-feedback toast. Example: 3 stars shows only the thanks toast. The comment text is not
     * used.
     */
    override fun onPositiveButtonClicked(rating: Int, comment: String) {
        var msgId: Int
        if (rating == 4 || rating == 5) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.nextgen.eye.color.changer.lense.photoeditor")
            startActivity(intent)
            msgId = R.string.txt_give_your_feedback
        } else {
            msgId = R.string.txt_thanks_for_feedback
        }
        Toast.makeText(this@HomeActivity, getString(msgId), Toast.LENGTH_LONG).show()
    }

    /**
     * The Cancel answer triggers nothing in this activity.
     */
    override fun onNegativeButtonClicked() {
    }

    /**
     * The Later answer triggers nothing in this activity.
     */
    override fun onNeutralButtonClicked() {
    }

    /**
     * Keeps the activity and button so CameraPermissionListener and ViewReenableRunnable can reach
     * them after the tap.
     */
    internal class CameraClickListener(
        val homeActivity: HomeActivity,
        val activity: Activity,
        val button: View
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                // A new permission listener is created per tap, so its single retry resets on
                // every tap.
                val permission: PermissionListener = CameraPermissionListener(this)
                if (Build.VERSION.SDK_INT >= 23) {
                    // Both conditions test the same CAMERA permission, so the request runs only
                    // when CAMERA is not granted.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.CAMERA"
                        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.CAMERA"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val builder = TedPermission.create()
                        builder.setPermissionListener(permission)
                        builder.setGotoSettingButtonText(R.string.action_settings)
                        builder.setPermissions("android.permission.CAMERA")
                        builder.check()
                    } else {
                        homeActivity.openCamera(activity)
                    }
                } else {
                    homeActivity.openCamera(activity)
                }

                // Disabled right after the tap whatever the permission outcome. The runnable
                // re-enables it 500 ms later.
                button.isEnabled = false
                Handler().postDelayed(ViewReenableRunnable(this), 500)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Re-requests the camera permission with a settings rationale on the first denial, reusing
     * itself as the listener; a second refusal ends the prompts.
     */
    internal class CameraPermissionListener(private val listener: CameraClickListener) : PermissionListener {
        private var askedAgain = false

        /**
         * Routes through HomeActivity.openCamera so isFromCamera and currentPhotoPath are set on
         * the activity that receives the result.
         */
        override fun onPermissionGranted() {
            listener.homeActivity.openCamera(listener.activity)
        }

        override fun onPermissionDenied(deniedPermissions: List<String>) {
            if (askedAgain) return
            askedAgain = true
            try {
                val builder = TedPermission.create()
                builder.setPermissionListener(this)
                builder.setGotoSettingButtonText(R.string.action_settings)
                builder.setRationaleMessage("Please allow these permission from settings")
                builder.setPermissions("android.permission.CAMERA")
                builder.setDeniedMessage("Please Allow Camera Permission To Take Photos\n\nTurn on permissions at [Setting] > [Permission]")
                builder.check()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Re-enables the camera button unless the activity is finishing by then.
     */
    internal class ViewReenableRunnable(private val listener: CameraClickListener) : Runnable {
        override fun run() {
            if (!listener.activity.isFinishing) {
                listener.button.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * No-op listener that createEditorSnackbar attaches to the gallery tile;
         * showPopupForPicker then sets its own listener on the same view.
         */
        private object EmptyClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        }
    }

    /**
     * The stock snackbar is made transparent and the custom layout is inserted at index 0, so
     * only the custom layout shows.
     */
    private fun createEditorSnackbar(
        parentLayout: ConstraintLayout, duration: Int, clicktarget: ClickTarget?
    ): Snackbar {
        val snackbar = Snackbar.make(parentLayout, "", duration)
        val root = layoutInflater.inflate(R.layout.snackbar_layout, null)
        root.findViewById<ConstraintLayout>(R.id.constraintLayout5).setOnClickListener(EmptyClickListener)
        val btnGallery = root.findViewById<ConstraintLayout>(R.id.constraintLayout5);
        val btnCamera =root.findViewById<ConstraintLayout>(R.id.constraintLayout2);
        // Both buttons belong to this snackbar's layout, so the listeners live as long as this
        // snackbar.
        showPopupForPicker(this,btnGallery,btnCamera)

        val sbLayout = snackbar.view as Snackbar.SnackbarLayout
        sbLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )

        // Margins and height are raw pixels, not dp, so the bar's physical size depends on screen
        // density.
        val params = sbLayout.layoutParams as FrameLayout.LayoutParams
        params.setMargins(15, 0, 15, 15)
        params.height = 250
        params.width = FrameLayout.LayoutParams.MATCH_PARENT

        sbLayout.layoutParams = params
        // Index 0 puts the custom layout beneath the stock snackbar children, which stay empty
        // because the message is blank.
        sbLayout.addView(root, 0)

        return snackbar
    }

    /**
     * Starts the system capture intent with an output URI. Callers in this class pass this
     * activity, so the result returns to onActivityResult with request code 1.
     */
    private fun dispatchTakePictureIntent(parentHomeActivity: Activity) {
        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        var photoFile: File? = null
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(parentHomeActivity.getPackageManager()) != null) {
            try {
                // A failure shows a toast and leaves photoFile null, which skips the launch below.
                photoFile = createImageFile(parentHomeActivity)
            } catch (ex: Exception) {
                Toast.makeText(
                    parentHomeActivity,
                    parentHomeActivity.getString(R.string.txt_error_occured),
                    Toast.LENGTH_LONG
                ).show()
            }

            val applicationid = parentHomeActivity.packageName
            // Must match a FileProvider authority declared in the manifest, or getUriForFile
            // throws and openCamera reports the error.
            val authority = "${applicationid}.provider"
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    parentHomeActivity,
                    authority,
                    photoFile
                )
                Log.e("uri", "TakePictureIntent: $photoURI")
                // "output" is the capture intent's output key, so the camera writes the full image
                // to this URI instead of returning it in the result data.
                takePictureIntent.putExtra("output", photoURI)
                parentHomeActivity.startActivityForResult(takePictureIntent, 1)
            }
        }
    }

    /**
     * Builds the first eyelashes snackbar, styled like createEditorSnackbar. Each option records a
     * PickMode and then shows the gallery/camera snackbar for the eyelashes editor.
     */
    private fun createEyeLashesSnackbar(
        parentLayout: ConstraintLayout,
        duration: Int
    ): Snackbar {
        val snackbar = Snackbar.make(parentLayout, "", duration)
        val root =
            layoutInflater.inflate(R.layout.snackbar_layout_eye_lashes, null)
        root.findViewById<ConstraintLayout>(R.id.constraintLayout5)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // constraintLayout5 selects Stickers, which later becomes typeActivity 2.
                    setPickMode(PickMode.Stickers);
                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    val snackbar: Snackbar = createEditorSnackbar(
                        parent,
                        Snackbar.LENGTH_LONG,
                        ClickTarget.EyeLashesClick
                    )
                    snackbar.show()
                }
            })
        root.findViewById<ConstraintLayout>(R.id.constraintLayout2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // constraintLayout2 selects Shapes, which later becomes typeActivity 1.
                    setPickMode(PickMode.Shapes);
                    val parent = findViewById<ConstraintLayout>(R.id.mainHomeLayout)
                    val snackbar: Snackbar = createEditorSnackbar(
                        parent,
                        Snackbar.LENGTH_LONG,
                        ClickTarget.EyeLashesClick
                    )
                    snackbar.show()
                }
            })
        val sbLayout = snackbar.view as Snackbar.SnackbarLayout
        sbLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        val params = sbLayout.layoutParams as FrameLayout.LayoutParams
        params.setMargins(15, 0, 15, 15)
        params.height = 250
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        sbLayout.layoutParams = params
        sbLayout.addView(root, 0)
        return snackbar
    }

    /**
     * Default is never assigned here. If it were set, it would map to typeActivity 2, like
     * Stickers.
     */
    enum class PickMode{
        Shapes, Stickers, Default
    }

    /**
     * Default matches no branch in onActivityResult, so it leaves nextIntent unchanged.
     */
    enum class ClickTarget {
        EyeLensClick, EyeLashesClick, EyeFramesClick, HairChangerClick, Default
    }

}
