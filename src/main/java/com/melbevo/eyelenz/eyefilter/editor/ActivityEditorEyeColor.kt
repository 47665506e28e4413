/*
 * Hosts the eye colour and cheek pattern editor screen on top of EditorActivityBase, which
 * supplies settings, startProcessing, currentMode and the cached eye and cheek layers. Tab
 * selections go through showPage, which adds a chooser fragment, switches which slider panel is
 * visible, or opens a dialog that picks the eyes or cheeks to edit. Each slider maps its 0..100
 * progress onto a range of one settings field and calls startProcessing only when the value really
 * changes. updateAndReportChanges and updateCheekPattern copy the view model's current choice into
 * settings and clear the matching cached layers so they are redrawn. The OK button captures the
 * edited image into the repository, shows the interstitial loaded in onCreate and then opens
 * ShareActivity_New, while a receiver registered in onCreate and unregistered in onDestroy closes
 * the screen on a "finish_activity" broadcast.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.melbevo.eyelenz.eyefilter.views.activities.ShareActivity_New
import com.google.android.material.tabs.TabLayout
import com.nextgen.eye.color.changer.lense.photoeditor.R
import app.ui.binding.EditorEyeColorBinding
import app.ralsavio.CheekPaintChooserFragment
import app.ralsavio.AppLog
import solderia.EyeColorChooserFragment
import viewmodel.AdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The base class owns the settings object, the edit mode, the cached eye and cheek bitmaps and
 * startProcessing, which this activity calls after every change.
 */
class ActivityEditorEyeColor : EditorActivityBase() {

    // --- Properties ---
    private var cheekSizeProgress = 0
    /**
     * Last known slider positions, each in 0..maxProgress. The listeners store a position through
     * the setters below and read it back through the getters to compute the settings value.
     */
    private var sizeProgress = 0
    private var blendProgress = 0
    private var cheekBlendProgress = 0
    private var contrastProgress = 0
    private var brightnessProgress = 0

    /**
     * Ranges onto which the brightness and contrast sliders are mapped linearly; progress 0 gives
     * the minimum and progress 100 gives the maximum.
     */
    private var brightnessMin = -0.25f
    private var brightnessMax = 0.25f
    private var contrastMin = 0.25f
    private var contrastMax = 1.75f

    /**
     * Set in createContentView and null until then, so every use goes through a safe call.
     */
    private var binding: EditorEyeColorBinding? = null

    // ViewModels
    private val editorViewModel: AdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AdViewModel>()
    }
    /**
     * Both view models are resolved lazily on first access; LazyThreadSafetyMode.NONE does no
     * locking, so they must only be touched from the main thread.
     */
    val repositoryViewModel: AdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AdViewModel>()
    }

    /**
     * True only when the last updateAndReportChanges call changed the left eye; the right eye's
     * change is tracked in a local variable there.
     */
    private var colorChanged = false
    private var exitDialog: AlertDialog? = null
    /**
     * Holds whichever mode dialog was opened last, for eyes or cheeks; the cheek dialog is also
     * kept in cheekModeDialog so it can be shown again without rebuilding it.
     */
    private var modeDialog: Dialog? = null
    private var cheekModeDialog: Dialog? = null

    /**
     * One instance of each chooser fragment lives as long as the activity, so showPage can check
     * isAdded to avoid adding it twice.
     */
    private val colorFragment = EyeColorChooserFragment()
    private val cheekFragment = CheekPaintChooserFragment()
    private val defaultScale = 1.0f
    /**
     * Maximum of every slider; the formulas below divide by 100, so they rely on this being 100.
     */
    private val maxProgress = 100
    /**
     * Receives the first argument of the interstitial load callback in onCreate and is handed to
     * showInterstitialAd by the OK button, then cleared.
     */
    private var pendingResult: Any? = null
    private val screenName = "ActivityEditorEyeColor"
    /**
     * Passed as the tag to AppLog.logEvent when an eye colour is chosen; getTagName returns
     * screenName instead.
     */
    private var tag = "ActivityBase"

    /**
     * Finishes this screen with the slide-out animation when a "finish_activity" broadcast
     * arrives; other actions are ignored even though the filter already limits it to that action.
     */
    private val finishReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d("TAG", "onReceive: ")
                if (intent.action == "finish_activity") {
                    finish()
                    overridePendingTransition(R.anim.right_in, R.anim.right_out)
                }
            }
        }

    /**
     * Inflates the view binding and keeps it in binding, so views from this layout can be reached
     * either through the binding or through findViewById.
     */
    override fun createContentView(): android.view.View {
        val b = EditorEyeColorBinding.inflate(layoutInflater)
        binding = b
        return b.getRoot()
    }

    override fun getTagName(): String = screenName

    fun getBinding(): EditorEyeColorBinding? = binding

    /**
     * The slider listeners write through these setters and read through the getters, so the
     * progress fields always hold the last position applied.
     */
    fun setSizeProgress(value: Int) { sizeProgress = value }
    fun setBrightnessProgress(value: Int) { brightnessProgress = value }
    fun setCheekSizeProgress(value: Int) { cheekSizeProgress = value }
    fun getBrightnessMax(): Float = brightnessMax
    fun getBrightnessMin(): Float = brightnessMin
    fun getContrastMax(): Float = contrastMax
    fun getContrastMin(): Float = contrastMin
    fun getBrightnessProgress(): Int = brightnessProgress
    fun getContrastProgress(): Int = contrastProgress
    fun getCheekSizeProgress(): Int = cheekSizeProgress
    fun getCheekBlendProgress(): Int = cheekBlendProgress
    fun getBlendProgress(): Int = blendProgress
    fun getSizeProgress(): Int = sizeProgress
    fun setBlendProgress(value: Int) { blendProgress = value }
    fun setContrastProgress(value: Int) { contrastProgress = value }
    fun setCheekBlendProgress(value: Int) { cheekBlendProgress = value }

    /**
     * Draws the view at its current width and height into a new ARGB_8888 bitmap.
     * Bitmap.createBitmap throws if either size is zero, for example before layout.
     */
    fun captureViewBitmap(view: android.view.View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Called when the exit dialog should be shown.
     */
    fun showExitDialog() {
        // Any failure while building or showing the dialog is swallowed, so back presses then
        // simply do nothing.
        try {
            val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
            builder.setMessage(getString(R.string.txt_are_you_sure))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.txt_yes_)) { _, id ->
                    finish()
                    overridePendingTransition(R.anim.right_in, R.anim.right_out)
                }
                .setNegativeButton(getString(R.string.txt_no_)) { dialog, id -> dialog?.cancel() }
            exitDialog = builder.create()
            // Dialog buttons exist only once the dialog is shown, so their text colours are set in
            // the show listener rather than right after create.
            exitDialog?.setOnShowListener { dialog ->
                exitDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(this, R.color.textColor)
                )
                exitDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(
                        this, com.brirato.niceeyesfree.R.color.black
                    )
                )
            }
            exitDialog?.show()
        } catch (e: Exception) {}
    }

    /**
     * Show the mode selection dialog for cheek editing.
     */
    private fun showCheekModeDialog() {
        try {
            // An existing hidden cheek dialog is shown again instead of building a new one
            if (cheekModeDialog != null && cheekModeDialog?.isShowing == false) {
                // An already built cheek dialog that is not on screen is reused and becomes the
                // current modeDialog. Its radio group keeps the state from the last time it was
                // shown.
                modeDialog = cheekModeDialog
                modeDialog?.show()
                return
            }
            val currentMode = settings.editMode
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_mode_selectio_cheek, null)
            // A new cheek dialog is built only the first time, or while the previous one is still
            // showing; it uses the default dialog theme, unlike the colour dialog.
            modeDialog = Dialog(this@ActivityEditorEyeColor)
            cheekModeDialog = modeDialog
            val dialog = modeDialog
            dialog!!.setContentView(dialogView)
            val selectionRadioGroup = dialogView.findViewById<RadioGroup>(R.id.selectionRadioGroup)
            val touchOutside = dialogView.findViewById<FrameLayout>(com.karumi.dexter.R.id.touch_outside)
            touchOutside.setOnClickListener { modeDialog?.dismiss() }
            modeDialog?.setCanceledOnTouchOutside(false)
            val savedMode = settings.mode
            // Checked button to cheek mode: radio0 = 0 (both cheeks), radio1 = 1 (left only),
            // radio2 = 2 (right only), as read by updateCheekPattern. The dialog closes on the
            // first choice.
            selectionRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                Log.d("TAG", "changesdfsdfsdfsdd")
                when (checkedId) {
                    R.id.radio0 -> {
                        settings.mode = 0
                    }
                    R.id.radio1 -> {
                        settings.mode = 1
                    }
                    R.id.radio2 -> {
                        settings.mode = 2
                    }
                }
                modeDialog?.dismiss()
            }
            // Returning true consumes every key event, so only the back key has an effect, and
            // that effect is to close the dialog.
            modeDialog?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {}
                }
                true
            }
            if (modeDialog != null) {
                // The dialog is shown first so that its window exists. After that its attributes
                // are set to 70% of the screen width and 50% of its height, and it is centred on a
                // transparent background.
                modeDialog?.show()
                val metrics = resources.displayMetrics
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                val params = modeDialog!!.window!!.attributes
                params.width = (width * 0.7).toInt()
                params.height = (height * 0.5).toInt()
                modeDialog?.setCanceledOnTouchOutside(true)
                modeDialog?.window?.attributes = params
                // setLayout then sets the window's width and height to MATCH_PARENT, so these are
                // the sizes the window ends up with.
                modeDialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                modeDialog!!.window!!.setGravity(Gravity.CENTER)
                modeDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        } catch (e: Exception) {}
    }

    /**
     * Show the mode selection dialog for color editing.
     */
    private fun showColorModeDialog() {
        try {
            val currentMode = settings.editMode
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_mode_selection, null)
            // Unlike the cheek dialog, a fresh colour dialog is built on every call and replaces
            // modeDialog.
            modeDialog = Dialog(this, R.style.MyAlertDialogStyle)
            val dialog = modeDialog
            dialog!!.setContentView(dialogView)
            val selectionRadioGroup = dialogView.findViewById<RadioGroup>(R.id.selectionRadioGroup)
            val touchOutside = dialogView.findViewById<FrameLayout>(com.karumi.dexter.R.id.touch_outside)
            // "ColorEditMode" in the neprefs file keeps settings.editMode across launches. It
            // is read here only to pre-check the matching radio button.
            val prefs = getSharedPreferences("neprefs", Context.MODE_PRIVATE)
            val savedMode = prefs.getInt("ColorEditMode", 0)
            when (savedMode) {
                0 -> selectionRadioGroup.check(R.id.radio0)
                1 -> selectionRadioGroup.check(R.id.radio1)
                2 -> selectionRadioGroup.check(R.id.radio2)
            }
            touchOutside.setOnClickListener { modeDialog?.dismiss() }
            modeDialog?.setCanceledOnTouchOutside(false)
            // Checked button to eye edit mode: radio0 = 0 (both eyes), radio1 = 1 (left only),
            // radio2 = 2 (right only), as read by updateAndReportChanges. For radio0 the mode
            // captured when the dialog opened is compared, so an unchanged choice is not written
            // again.
            selectionRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                Log.d("TAG", "changesdfsdfsdfsdd")
                when (checkedId) {
                    R.id.radio0 -> {
                        if (currentMode != 0) {
                            settings.editMode = 0
                        }
                    }
                    R.id.radio1 -> {
                        settings.editMode = 1
                        // The "ecmodehelp" flag starts true and is switched off the first time
                        // left-only mode is picked; the write is skipped once it is already false.
                        if (prefs.getBoolean("ecmodehelp", true)) {
                            val editor = prefs.edit()
                            editor.putBoolean("ecmodehelp", false)
                            editor.commit()
                        }
                    }
                    R.id.radio2 -> {
                        settings.editMode = 2
                    }
                }
                // The final edit mode is written back to "ColorEditMode" on every choice, so the
                // next dialog pre-checks it. commit writes synchronously on the main thread.
                val editor = prefs.edit()
                editor.putInt("ColorEditMode", settings.editMode)
                editor.commit()
                modeDialog?.dismiss()
            }
            modeDialog?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {}
                }
                true
            }
            if (modeDialog != null) {
                modeDialog?.show()
                val metrics = resources.displayMetrics
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                val params = modeDialog!!.window!!.attributes
                params.width = (width * 0.7).toInt()
                params.height = (height * 0.5).toInt()
                modeDialog?.setCanceledOnTouchOutside(true)
                modeDialog?.window?.attributes = params
                modeDialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                modeDialog!!.window!!.setGravity(Gravity.CENTER)
                modeDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        } catch (e: Exception) {}
    }

    /**
     * Show the selected page fragment.
     */
    fun showPage(position: Int) {
        // Tab positions: 0 opens the eye colour chooser, 1 shows the eye lens sliders, 2 opens the
        // eye mode dialog, 3 opens the cheek pattern chooser, 4 shows the cheek sliders, 5 opens
        // the cheek mode dialog and 6 shows the background brightness and contrast sliders. Any
        // other position does nothing.
        when (position) {
            0 -> {
                try {
                    // The fragment is added over R.id.root only when it is not already attached;
                    // it gets this activity before the transaction is committed.
                    if (!(colorFragment.isAdded)) {
                        colorFragment.setActivity(this)
                        currentMode = EditorActivityBase.EditorMode.EyeColor
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out
                        )
                        transaction.add(R.id.root, colorFragment, null)
                        // Putting the fragment on the back stack lets onBackPressed close it with
                        // popBackStack instead of leaving the screen.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } catch (e: Exception) {}
            }
            1 -> {
                currentMode = EditorActivityBase.EditorMode.EyeColor
                // Only one of the three slider panels is visible at a time; positions 1, 4 and 6
                // each show their own panel and hide the other two.
                binding?.layoutSeekbarsContrast?.setVisibility(View.GONE)
                binding?.layoutSeekbarsEyeLensAdjust?.setVisibility(View.VISIBLE)
                binding?.layoutSeekbarsCheeksBlend?.setVisibility(View.GONE)
            }
            2 -> {
                currentMode = EditorActivityBase.EditorMode.EyeColor
                showColorModeDialog()
            }
            3 -> {
                try {
                    if (!(cheekFragment.isAdded)) {
                        currentMode = EditorActivityBase.EditorMode.CheekMode
                        // Cheek tabs set tatEnabled, which the cheek size and blend sliders
                        // require before they apply any change.
                        settings.tatEnabled = true
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out
                        )
                        transaction.add(R.id.root, cheekFragment, null)
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } catch (e: Exception) {}
            }
            4 -> {
                currentMode = EditorActivityBase.EditorMode.CheekMode
                settings.tatEnabled = true
                binding?.layoutSeekbarsContrast?.setVisibility(View.GONE)
                binding?.layoutSeekbarsEyeLensAdjust?.setVisibility(View.GONE)
                binding?.layoutSeekbarsCheeksBlend?.setVisibility(View.VISIBLE)
            }
            5 -> {
                currentMode = EditorActivityBase.EditorMode.CheekMode
                showCheekModeDialog()
            }
            6 -> {
                // Position 6 is the only one that switches to Background mode, so brightness and
                // contrast edits go to the background.
                currentMode = EditorActivityBase.EditorMode.Background
                binding?.layoutSeekbarsContrast?.setVisibility(View.VISIBLE)
                binding?.layoutSeekbarsEyeLensAdjust?.setVisibility(View.GONE)
                binding?.layoutSeekbarsCheeksBlend?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Applies the chosen cheek pattern to the sides selected by the cheek edit mode.
     */
    fun updateCheekPattern() {
        // A side is updated only when the cheek mode includes it and its pattern differs. For
        // example, with mode 2 only the right cheek gets the pattern and only rightCheekBitmap is
        // cleared so it is redrawn. startProcessing runs even when nothing changed.
        settings.tatEnabled = true
        val s = editorViewModel.selectedPattern
        if ((settings.mode == 0 || settings.mode == 1) && settings.leftCheekImage != s) {
            settings.leftCheekImage = s
            leftCheekBitmap = null
        }
        if ((settings.mode == 0 || settings.mode == 2) && settings.rightCheekImage != s) {
            settings.rightCheekImage = s
            rightCheekBitmap = null
        }
        startProcessing()
    }

    /**
     * Applies the chosen eye color to the selected eyes and logs the choice when it changed.
     */
    fun updateAndReportChanges() {
        // Category and colour id are compared as a pair per eye. With editMode 1 only the left eye
        // is compared and updated; with editMode 2 only the right eye.
        val s = editorViewModel.selectedCategory
        val id = editorViewModel.selectedColorId
        if (settings.editMode == 0 || settings.editMode == 1) {
            val left = settings.leftIndices
            // leftIndices and rightIndices hold [category, colour id] and are updated in place.
            // A null layer marks that eye for redraw.
            if (left[0] != s || left[1] != id) {
                leftEyeBitmap = null
                left[0] = s
                left[1] = id
                colorChanged = true
                Log.d("TAG", "onActivityResultCalled:111 " + s)
                Log.d("TAG", "onActivityResultCalled:1111 " + id)
            } else {
                // colorChanged is reset whenever the left eye is unchanged or not being edited, so
                // it never carries over from an earlier call.
                colorChanged = false
            }
        } else {
            colorChanged = false
        }
        // report starts from the left eye's result and becomes true when the right eye changes
        // too, so one event is logged per call however many eyes changed, as "S:<category>
        // ID:<id>".
        var report = colorChanged
        if (settings.editMode == 0 || settings.editMode == 2) {
            val right = settings.rightIndices
            if (right[0] != s || right[1] != id) {
                rightEyeBitmap = null
                right[0] = s
                right[1] = id
                Log.d("TAG", "onActivityResultCalled:2222 " + s)
                Log.d("TAG", "onActivityResultCalled:2222 " + id)
                report = true
            }
        }
        if (report) {
            Log.d("TAG", "onActivityResultCalled:3333 " + s)
            Log.d("TAG", "onActivityResultCalled:3333 " + id)
            val builder = StringBuilder()
            builder.append("S:")
                .append(s)
                .append(" ID:")
                .append(id)
            AppLog.logEvent(tag, "EyeChosen", builder.toString(), this)
        }
        // Processing runs even when neither eye changed.
        startProcessing()
    }

    /**
     * Closes an open chooser fragment, otherwise asks before leaving.
     */
    override fun onBackPressed() {
        try {
            // The cheek chooser is checked before the colour chooser, and each back press pops
            // only one back stack entry. Any exception falls through to the exit dialog.
            if (cheekFragment.isAdded && cheekFragment.isVisible()) {
                supportFragmentManager.popBackStack()
                return
            }
            if (colorFragment.isAdded && colorFragment.isVisible()) {
                supportFragmentManager.popBackStack()
                return
            }
            showExitDialog()
        } catch (e: Exception) {
            showExitDialog()
        }
    }

    /**
     * Create the UI elements.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Starts loading the interstitial that the OK button shows later. The callback only stores
        // the loaded result and ignores both flags.
        val adsManager = MyAdsManager.getInstance()
        val callback = { ad: Any?, _: Boolean, _: Boolean ->
            pendingResult = ad
            Unit
        }
        adsManager.loadInterstitialAd(this, getString(R.string.SaveInt), getString(R.string.Facebook_Interstitial_ID), 2, callback)
        val admobNativeId = getString(R.string.EditorNative)
        val fbNativeId = getString(R.string.Facebook_NativeBanner_ID)
        val adPlaceHolder = findViewById<FrameLayout>(R.id.adPlaceHolder)
        // The native banner goes into adPlaceHolder, and the placeholder is made visible only when
        // the callback reports it loaded.
        adsManager.showNativeAd(
            this, admobNativeId, fbNativeId, adPlaceHolder,
            R.layout.admob_native_banner,
            R.layout.native_banner_facebook_eye_color_modelx,
            true, 2
        ) { _, loaded ->
            if (loaded) {
                findViewById<FrameLayout>(R.id.adPlaceHolder).visibility = View.VISIBLE
            }
            Unit
        }
        currentMode = EditorActivityBase.EditorMode.EyeColor
        // --- Initialize UI Sliders and Listeners ---

        // 1. Blend Progress
        val blendBar = findViewById<SeekBar>(R.id.seekbar_eye_color_blend)
        // Eye blend range is 0.0..1.0. Start example: eyeBlend 0.5 gives progress 50. toInt
        // truncates, so values between steps round down.
        blendBar.max = maxProgress
        val blendValue = settings.eyeBlend - 0.0f
        blendProgress = (100.0f / 1.0f * blendValue).toInt()
        blendBar.progress = blendProgress
        blendBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setBlendProgress(progress)
                    // Inverse of the start mapping; progress 30 gives eyeBlend 0.3. Equal values
                    // skip startProcessing, which keeps repeated identical positions from
                    // reprocessing.
                    val newVal = 0.0f + (getBlendProgress().toFloat() / 100.0f) * 1.0f
                    if (settings.eyeBlend != newVal) {
                        settings.eyeBlend = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Each progress change posts its own call to run 150 ms later on the main
                    // thread, including changes made in code such as the reset below. All posted
                    // calls run in order, and the last one leaves the final position.
                    val delay = 150L
                    Handler(Looper.getMainLooper()).postDelayed({
                        applyProgress(progress)
                    }, delay)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        // 2. Size Progress
        val sizeBar = findViewById<SeekBar>(R.id.seekbarEyeLendSize)
        sizeBar.max = maxProgress
        // Eye warp range is 0.7..1.7. Example: eyeWarp 1.0 gives (1.0 - 0.7) * 100 = progress 30.
        // A stored value below 0.7 gives a negative progress, which SeekBar clamps to 0.
        val sizeValue = settings.eyeWarp - 0.7f
        sizeProgress = (100.0f / 1.0f * sizeValue).toInt()
        sizeBar.progress = sizeProgress
        sizeBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setSizeProgress(progress)
                    // Progress 0 gives 0.7 and progress 100 gives 1.7.
                    val newVal = 0.7f + (getSizeProgress().toFloat() / 100.0f) * 1.0f
                    if (settings.eyeWarp != newVal) {
                        settings.eyeWarp = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        applyProgress(progress)
                    }, 150L)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        // Hides the eye lens slider panel at start; the panel is shown again by tab 1.
        setSeekbarsVisible(false)

        // 3. Brightness
        val brightnessBar = findViewById<SeekBar>(R.id.seekbar_brightness)
        brightnessBar.max = maxProgress
        val brightnessValue = settings.bgBright
        // Example: bgBright 0.0 in the -0.25..0.25 range gives (0 + 0.25) / 0.5 * 100 = progress
        // 50.
        brightnessProgress = ((brightnessValue - brightnessMin) / (brightnessMax - brightnessMin) * 100.0f).toInt()
        brightnessBar.progress = brightnessProgress
        brightnessBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setBrightnessProgress(progress)
                    // Progress 50 maps back to -0.25 + 0.5 * 0.5 = 0.0, and progress 100 maps to
                    // 0.25.
                    val newVal = getBrightnessMin() + (getBrightnessProgress().toFloat() / 100.0f) * (getBrightnessMax() - getBrightnessMin())
                    if (settings.bgBright != newVal) {
                        settings.bgBright = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    Handler(Looper.getMainLooper()).postDelayed({ applyProgress(progress) }, 150L)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // A drag on this bar also enables the cheek sliders through
                    // settings.tatEnabled.
                    settings.tatEnabled = true
                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        // 4. Contrast
        val contrastBar = findViewById<SeekBar>(R.id.seekbar_contrast)
        contrastBar.max = maxProgress
        val contrastValue = settings.bgContrast
        // Example: bgContrast 1.0 in the 0.25..1.75 range gives 0.75 / 1.5 * 100 = progress 50.
        // Progress 0 gives 0.25.
        contrastProgress = ((contrastValue - contrastMin) / (contrastMax - contrastMin) * 100.0f).toInt()
        contrastBar.progress = contrastProgress
        contrastBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setContrastProgress(progress)
                    val newVal = getContrastMin() + (getContrastProgress().toFloat() / 100.0f) * (getContrastMax() - getContrastMin())
                    if (settings.bgContrast != newVal) {
                        settings.bgContrast = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    Handler(Looper.getMainLooper()).postDelayed({ applyProgress(progress) }, 150L)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    settings.tatEnabled = true
                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        setSeekbarsVisible(false)

        // 5. Cheek Size
        val cheekSizeBar = findViewById<SeekBar>(R.id.seekbar_cheeksize)
        cheekSizeBar.max = maxProgress
        // Cheek size uses the same 0.7..1.7 mapping as eye warp; tatSize 1.0 gives progress 30.
        val cheekSizeValue = settings.tatSize - 0.7f
        cheekSizeProgress = (100.0f / 1.0f * cheekSizeValue).toInt()
        cheekSizeBar.progress = cheekSizeProgress
        cheekSizeBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setCheekSizeProgress(progress)
                    val newVal = 0.7f + (getCheekSizeProgress().toFloat() / 100.0f) * 1.0f
                    if (settings.tatSize != newVal) {
                        settings.tatSize = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Cheek changes are applied only while settings.tatEnabled is true. That
                    // flag is set by showPage for tabs 3 and 4, and when a drag starts on this bar
                    // or on the brightness or contrast bars.
                    if (settings.tatEnabled) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            applyProgress(progress)
                        }, 150L)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    settings.tatEnabled = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        // 6. Cheek Blend
        val cheekBlendBar = findViewById<SeekBar>(R.id.seekbar_blend_cheel_blend)
        cheekBlendBar.max = maxProgress
        // Cheek blend range is 0.1..0.9, with a width of 0.79999995. Example: tatBlend 0.5 gives
        // 0.4 / 0.8 * 100, which is about progress 50.
        val cheekBlendValue = settings.tatBlend - 0.1f
        cheekBlendProgress = (cheekBlendValue / 0.79999995f * 100.0f).toInt()
        cheekBlendBar.progress = cheekBlendProgress
        cheekBlendBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                fun applyProgress(progress: Int) {
                    setCheekBlendProgress(progress)
                    // Progress 0 gives 0.1 and progress 100 gives about 0.9.
                    val newVal = (getCheekBlendProgress().toFloat() / 100.0f) * 0.79999995f + 0.1f
                    if (settings.tatBlend != newVal) {
                        settings.tatBlend = newVal
                        startProcessing()
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Unlike the cheek size bar, starting a drag here does not set tatEnabled, so
                    // this bar only works after a cheek tab or another bar has set it.
                    if (settings.tatEnabled) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            applyProgress(progress)
                        }, 150L)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        // --- Buttons and Click Listeners ---

        // Ok Button
        val btnOk = findViewById<FrameLayout>(R.id.btn_ok)
        btnOk.setOnClickListener {
            try {
                // Show loader
                binding?.loaderBitmap?.setVisibility(View.VISIBLE)
                // The loader drawable is forced non-null. A missing drawable or binding throws,
                // and the catch below then drops the whole click.
                binding?.skipText?.setVisibility(View.GONE)

                // Animate loader icon
                val loaderDrawable = binding?.loaderBitmap?.drawable!!
                // Only an AnimatedVectorDrawable is animated; any other drawable is shown still.
                if (loaderDrawable is AnimatedVectorDrawable) {
                    loaderDrawable.start()
                }

                // Capture view to bitmap
                val repo = repositoryViewModel.repository
                // The editor image is captured exactly as it is drawn on screen, and that bitmap
                // is what the repository passes on as the result.
                val view = findViewById<View>(R.id.editor_image)
                val bitmap = captureViewBitmap(view)
                repo.setResultedBitmap(bitmap)

                val adsManager = MyAdsManager.getInstance()
                // The share screen is opened and this one finished only from the interstitial
                // callback, so the flow continues once that callback fires.
                adsManager.showInterstitialAd(this, pendingResult) {
                    pendingResult = null
                    val shareIntent = Intent(this, ShareActivity_New::class.java)
                    startActivity(shareIntent)
                    finish()
                }
            } catch (e: Exception) {}
        }

        // Reset Button
        binding?.ivRedo?.setOnClickListener { resetSliderDefaults() }

        // Tab: Hide Editors Button
        binding?.btnBack?.setOnClickListener {
            binding?.layoutSeekbarsContrast?.setVisibility(View.GONE)
            binding?.layoutSeekbarsEyeLensAdjust?.setVisibility(View.GONE)
            binding?.layoutSeekbarsCheeksBlend?.setVisibility(View.GONE)
        }

        // Tab Layout Listener
        binding?.tabs?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The position is read from the tab layout rather than from the tab argument,
                    // and it always reaches showPage, including tabs 0, 3 and 5, which open a
                    // fragment or dialog.
                    val pos = getBinding()?.tabs?.selectedTabPosition
                    showPage(pos!!)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    Log.d("TAG", "onTabSelectedChecl: " + getBinding()?.tabs?.selectedTabPosition)
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )

        // On Android 13 and newer the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this@ActivityEditorEyeColor,
                finishReceiver,
                IntentFilter("finish_activity"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }

    override fun onDestroy() {
        // Balances the registration at the end of onCreate.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * Only toggles the eye lens adjust panel, found by its own id rather than through the binding.
     */
    private fun setSeekbarsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        val layout = findViewById<LinearLayout>(R.id.layout_seekbars_eye_lens_adjsut)
        layout.visibility = visibility
    }

    /**
     * Restores defaults (eye blend 0.5, warp 1.0, cheek blend 0.5, size 1.0, merge mode) and moves
     * the bars through the binding: 50, 30, about 50 and 30. Each bar change also posts the
     * delayed listener updates, which then find the values already equal.
     */
    private fun resetSliderDefaults() {
        settings.eyeBlend = 0.5f
        settings.eyeWarp = 1.0f
        binding?.seekBarEyeColorBlend?.progress = ((settings.eyeBlend - 0.0f) / 1.0f * 100.0f).toInt()
        binding?.seekBarEyeLensSize?.progress = ((settings.eyeWarp - 0.7f) / 1.0f * 100.0f).toInt()
        settings.tatBlend = 0.5f
        settings.tatSize = 1.0f
        settings.tatBlendMode = 1
        binding?.seekBarBlendCheekBlend?.progress = ((settings.tatBlend - 0.1f) / 0.79999995f * 100.0f).toInt()
        binding?.seekBarCheekSize?.progress = ((settings.tatSize - 0.7f) / 1.0f * 100.0f).toInt()
        updateBlendModeRadio()
        startProcessing()
    }

    /**
     * Maps blend mode 0 to the overlay button and 1 to the merge button; any other value leaves
     * both buttons as they are.
     */
    private fun updateBlendModeRadio() {
        var radioBtn: RadioButton? = null
        when (settings.tatBlendMode) {
            0 -> radioBtn = findViewById<RadioButton>(R.id.radiobutton_overlay)
            1 -> radioBtn = findViewById<RadioButton>(R.id.radiobutton_merge)
        }
        radioBtn?.isChecked = true
    }

    /**
     * Radio button listener for blend mode
     */
    fun radioBlendModeOnClick(view: View) {
        // Events from a button that ends up unchecked are ignored. Merge is 1 and overlay is 0,
        // and processing runs only when the mode actually changes.
        val radio = view as RadioButton
        if (!radio.isChecked) return
        val previousMode = settings.tatBlendMode
        when (radio.id) {
            R.id.radiobutton_merge -> settings.tatBlendMode = 1
            R.id.radiobutton_overlay -> settings.tatBlendMode = 0
        }
        if (previousMode != settings.tatBlendMode) {
            startProcessing()
        }
    }

    /**
     * Reset sliders to default
     */
    fun ButtonResetSlidersOnClick(view: View?) {
        // Resets only the two eye sliders, to blend 0.5 (progress 50) and warp 1.0 (progress 30),
        // and leaves the cheek values unchanged.
        settings.eyeBlend = 0.5f
        settings.eyeWarp = 1.0f
        val blendBar = findViewById<SeekBar>(R.id.seekbar_eye_color_blend)
        val blendVal = (settings.eyeBlend - 0.0f) / 1.0f
        blendBar.progress = (100.0f * blendVal).toInt()
        val sizeBar = findViewById<SeekBar>(R.id.seekbarEyeLendSize)
        val sizeVal = (settings.eyeWarp - 0.7f) / 1.0f
        sizeBar.progress = (100.0f * sizeVal).toInt()
        startProcessing()
    }
}
