/*
 * Lets the user tune the background of the edited image. Two seek bars set settings.bgBright and
 * settings.bgContrast, and a radio dialog sets settings.bgFx; each change ends in startProcessing.
 * Each bar runs from 0 to maxProgress and maps linearly onto its own min–max range.
 * brightnessProgress and contrastProgress track the bar positions, and settings is written only
 * when a drag ends or the sliders are reset. A broadcast with action "finish_activity" closes the
 * screen with a slide animation; it is registered in onCreate and unregistered in onDestroy.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.ui.binding.EditorBackgroundBinding
import com.nextgen.eye.color.changer.lense.photoeditor.R

class ActivityEditorBackground : EditorActivityBase() {
    private var binding: EditorBackgroundBinding? = null

    /**
     * These hold bar positions in 0..maxProgress. onProgressChanged keeps them in step, including
     * when setProgress is called from code, and they are read back when a drag ends.
     */
    private var brightnessProgress = 0
    private var contrastProgress = 0
    /**
     * These are the ranges the bars map onto. The reset values 0 and 1 both fall at bar position
     * 50.
     */
    private var brightnessMin = -0.25f
    private var brightnessMax = 0.25f
    private var contrastMin = 0.25f
    private var contrastMax = 1.75f
    /**
     * This sets the length of both bars, but the mapping formulas use the literal 100, so the two
     * must change together.
     */
    private val maxProgress = 100

    private fun applyStateChange(facedetected: Boolean) {
    }

    /**
     * The dialog is built on the first showDialog call and then kept, with its listeners attached.
     */
    private var dialog: Dialog? = null

    private fun showDialog() {
        // Any exception while building or showing the dialog is swallowed, so a failure just
        // leaves nothing on screen.
        try {
            // The dialog is built once and then reused.
            if (dialog != null) {
                dialog!!.show()
            } else {
                val dialogView: View = getLayoutInflater().inflate(
                    R.layout.dialog_background_selection,
                    null
                )
                dialog = Dialog(this)
                dialog!!.setContentView(dialogView)

                val selectionRadioGroup: RadioGroup = dialogView.findViewById(R.id.selectionRadioGroup)
                dialogView.findViewById<FrameLayout>(R.id.touch_outside).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog?.dismiss()
                        }
                    })
                dialog!!.setCanceledOnTouchOutside(false)

                // Picking an option writes settings.bgFx, reprocesses and closes the dialog. An
                // unknown id leaves bgFx unchanged but still reprocesses.
                selectionRadioGroup.setOnCheckedChangeListener(object 
                    : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        // radio0 plain, radio1 black and white, radio2 blurred background.
                        when (checkedId) {
                            R.id.radio0 -> settings.bgFx = 0
                            R.id.radio1 -> settings.bgFx = 1
                            R.id.radio2 -> settings.bgFx = -2
                            else -> {}
                        }
                        startProcessing()
                        dialog?.dismiss()
                    }
                })

                // This returns true for every key, so the dialog consumes all key events. Only
                // Back dismisses it, and any exception while dismissing is ignored.
                dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(
                        dialogInterface: DialogInterface?,
                        keyCode: Int,
                        event: KeyEvent?
                    ): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            try {
                                dialogInterface?.dismiss()
                            } catch (e: Exception) {
                            }
                        }
                        return true
                    }
                })
                dialog?.show()

                // Width and height are first set to 70% and 50% of the screen, e.g. 756 by 1200 on
                // a 1080 by 2400 display. setLayout then makes the window fill the screen, and the
                // background is made transparent.
                val displayMetrics = resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                val layoutParams = dialog!!
                    .getWindow()!!
                    .getAttributes()
                layoutParams.width = (screenWidth * 0.7).toInt()
                layoutParams.height = (screenHeight * 0.5).toInt()
                dialog!!.setCanceledOnTouchOutside(true)
                dialog!!.getWindow()!!.setAttributes(layoutParams)
                dialog!!.getWindow()!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                dialog!!.getWindow()!!
                    .setGravity(Gravity.CENTER)

                dialog!!.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Inflates the layout, keeps the binding in the field and returns its root.
     */
    override fun createContentView(): View {
        binding = EditorBackgroundBinding.inflate(getLayoutInflater())
        return binding!!.getRoot()
    }

    override fun getTagName(): String = "ActivityEditorBackground"

    fun getBrightnessMin(): Float {
        return brightnessMin
    }

    fun getBrightnessMax(): Float {
        return brightnessMax
    }

    fun getBrightnessProgress(): Int {
        return brightnessProgress
    }

    fun getContrastMin(): Float {
        return contrastMin
    }

    fun getContrastMax(): Float {
        return contrastMax
    }

    fun getContrastProgress(): Int {
        return contrastProgress
    }

    fun setBrightnessProgress(brightnessProgress: Int) {
        this.brightnessProgress = brightnessProgress
    }

    fun setContrastProgress(contrastProgress: Int) {
        this.contrastProgress = contrastProgress
    }

    fun ButtonBackgroundOnClick(view: View?) {
        showDialog();
    }

    /**
     * Puts both settings back to 0 and 1 and moves the bars to match: (0 - -0.25) / 0.5 * 100 = 50
     * and (1 - 0.25) / 1.5 * 100 = 50. It reprocesses directly, because moving a bar from code
     * never fires onStopTrackingTouch.
     */
    fun ButtonResetSlidersOnClick(view: View?) {
        settings.bgBright = 0f
        settings.bgContrast = 1f
        val seekbar_brightness = findViewById<View>(R.id.seekbar_brightness) as SeekBar
        seekbar_brightness.setProgress(
            ((settings.bgBright - getBrightnessMin()) / (getBrightnessMax() - getBrightnessMin()) * 100f)
                .toInt()
        )
        val seekbar_contrast = findViewById<View>(R.id.seekbar_contrast) as SeekBar
        seekbar_contrast.setProgress(
            ((settings.bgContrast - getContrastMin()) / (getContrastMax() - getContrastMin()) * 100f)
                .toInt()
        )
        startProcessing()
    }

    fun ButtonSlidersOnClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each bar starts at the position of the stored setting, and toInt truncates. For example,
        // bgBright 0.1 gives 0.35 / 0.5 * 100 = 70, while a value landing just under a whole
        // number drops one step.
        val seekbar_brightness = findViewById<View>(R.id.seekbar_brightness) as SeekBar
        seekbar_brightness.setMax(maxProgress)
        setBrightnessProgress(
            ((settings.bgBright - getBrightnessMin()) / (getBrightnessMax() - getBrightnessMin()) * 100.0f)
                .toInt()
        )
        seekbar_brightness.setProgress(getBrightnessProgress())
        seekbar_brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                setBrightnessProgress(progress)
                getBrightnessProgress()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Converts the final position back to a value; for example, 30 gives 0.3 * 0.5 - 0.25
            // = -0.1. The value is written and reprocessed only when it differs, by exact float
            // comparison, from the stored one.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val bright = getBrightnessProgress() / 100.0f * (getBrightnessMax() - getBrightnessMin()) +
                            getBrightnessMin()
                if (settings.bgBright != bright) {
                    settings.bgBright = bright
                    startProcessing()
                }
            }
        })

        val seekbar_contrast = findViewById<View>(R.id.seekbar_contrast) as SeekBar
        seekbar_contrast.setMax(maxProgress)
        setContrastProgress(((settings.bgContrast - getContrastMin()) / (getContrastMax() - getContrastMin()) * 100.0f).toInt())
        seekbar_contrast.setProgress(getContrastProgress())
        seekbar_contrast.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                setContrastProgress(progress)
                getContrastProgress()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Position 30 gives 0.3 * 1.5 + 0.25 = 0.7, and position 100 gives 1.75.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val contrast = getContrastProgress() / 100.0f * (getContrastMax() - getContrastMin()) +
                        getContrastMin()
                if (settings.bgContrast != contrast) {
                    settings.bgContrast = contrast
                    startProcessing()
                }
            }
        })

        applyStateChange(false)

        // From TIRAMISU on, the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach it. Older versions use the plain call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this, finishReceiver, IntentFilter("finish_activity"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            );
        }else {
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }
    /**
     * The receiver is created with the activity object, so it already exists when onCreate
     * registers it. On a matching action it finishes the screen and sets a right-slide transition.
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("TAG", "onReceive: ")
            intent?.let {
                if (it.action?.contains("finish_activity")!! ) {
                    finish()
                    overridePendingTransition(R.anim.right_in, R.anim.right_out)
                }
            }
        }
    }

    /**
     * Unregistering here pairs one for one with the registration in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    private val tag = "ActivityEditorBackground"
}
