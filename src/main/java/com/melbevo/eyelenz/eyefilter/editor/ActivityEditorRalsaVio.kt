/*
 * Edits the cheek overlay. onCreate turns on settings.tatEnabled and remembers the cheek image
 * name, a seek bar sets settings.tatBlend, and two radio buttons set settings.tatBlendMode. A
 * dialog picks which cheeks carry the image. Each changed setting ends in startProcessing. While
 * the dialog is open it only changes settings.mode; the image names are rewritten by
 * applyCheekMode when OK is pressed after an item was picked.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.util.AndroidUtils
import app.ui.binding.EditorCheekPaintBinding
import com.nextgen.eye.color.changer.lense.photoeditor.R

class ActivityEditorRalsaVio : EditorActivityBase() {
    private lateinit var binding: EditorCheekPaintBinding

    /**
     * Holds the bar position in 0..100, updated on every move and turned into tatBlend when a drag
     * ends.
     */
    private var blendProgress = 0

    fun setBlendProgress(progress: Int) {
        this.blendProgress = progress
    }

    fun getBlendProgress(): Int {
        return this.blendProgress
    }

    override fun getTagName(): String = "ActivityEditorRalsaVio"

    override fun createContentView(): View {
        binding = EditorCheekPaintBinding.inflate(layoutInflater)
        return binding.content
    }

    fun ButtonModeOnClick(view: View?) {
        // The mode is captured before the dialog opens so that Cancel can restore it.
        val mode = settings.mode

        val names = arrayOf(
        getResources().getString(R.string.mode_bothcheeks),
        getResources().getString(R.string.mode_rightcheek),
        getResources().getString(R.string.mode_leftcheek))

        val listener = object : DialogInterface.OnClickListener {

            // This is set once any list item is tapped. Pressing OK without tapping an item does
            // not call applyCheekMode.
            private var pending: Boolean = false

            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val preferences =
                            this@ActivityEditorRalsaVio.getSharedPreferences(
                                "neprefs",
                                MODE_PRIVATE
                            )
                        // The help toast shows only while the stored flag is still true, and the
                        // flag is cleared with a synchronous commit first. A mode outside 0..2
                        // returns early and skips applyCheekMode too.
                        if (preferences.getBoolean("cpmodehelp", true)) {
                            val editor: SharedPreferences.Editor = preferences.edit()
                            editor.putBoolean("cpmodehelp", false)
                            editor.commit()

                            val text = when (settings.mode) {
                                0 -> R.string.mode_bothcheeks_help
                                1 -> R.string.mode_rightcheek_help
                                2 -> R.string.mode_leftcheek_help
                                else -> return
                            }

                            AndroidUtils.showToast(resources.getString(text), Toast.LENGTH_LONG, this@ActivityEditorRalsaVio)
                        }
                        if (pending) applyCheekMode()
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        // This restores the mode held when the dialog opened, and nothing is
                        // reprocessed. Closing with Back reaches none of these branches and leaves
                        // settings.mode at the last picked item.
                        settings.mode = mode
                    }

                    else -> {
                        // For list taps, which is the item index. The button constants are
                        // negative, so they never collide with an index.
                        settings.mode = which
                        pending = true
                    }
                }
            }
        }
        AlertDialog.Builder(this).setSingleChoiceItems(names, mode, listener)
            .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settings.tatEnabled = true
        // The left image wins when both cheeks hold a name. With neither, cheekImage stays empty
        // and applyCheekMode writes empty names.
        cheekImage = settings.leftCheekImage.ifEmpty { settings.rightCheekImage }

        val blendSeekBar = findViewById<View>(R.id.seekbar_blend) as SeekBar
        blendSeekBar.max = 100
        // Maps tatBlend from 0.1 up a span of 0.79999995 onto 0..100, and back when a drag ends.
        // For example, 0.5 gives 50, and progress 25 gives 0.25 * 0.79999995 + 0.1, about 0.3.
        setBlendProgress(((settings.tatBlend - 0.1f) / 0.79999995f * 100f).toInt())
        blendSeekBar.progress = this.getBlendProgress()
        blendSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                setBlendProgress(progress)
                getBlendProgress()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val blend: Float = (getBlendProgress() / 100f) * 0.79999995f + 0.1f
                // Uses exact float comparison, so only a changed value is stored and reprocessed.
                if (settings.tatBlend != blend) {
                    settings.tatBlend = blend
                    startProcessing()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun radioBlendModeOnClick(view: View) {
        val radioButton = view as RadioButton
        // Acts only for the button that became checked. Ids other than the two leave the mode as
        // is, and tapping the option already in effect does not reprocess.
        if (radioButton.isChecked) {
            val blendmode = settings.tatBlendMode

            when (view.getId()) {
                R.id.radiobutton_merge -> {
                    settings.tatBlendMode = 1
                }

                R.id.radiobutton_overlay -> {
                    settings.tatBlendMode = 0
                }
            }
            if (blendmode != settings.tatBlendMode) {
                startProcessing()
            }
        }
    }

    /** The cheek image, from the side(s) that held one at start, goes on the cheeks that settings.mode names: 0 both, 1 right, 2 left. */
    private var cheekImage = ""

    /**
     * This runs only from the dialog's OK button. For example, cheekImage "a.png" with mode 1
     * gives left "" and right "a.png", and both bitmaps are reset to null before processing.
     */
    private fun applyCheekMode() {
        settings.leftCheekImage = if (settings.mode != 1) cheekImage else ""
        settings.rightCheekImage = if (settings.mode != 2) cheekImage else ""
        leftCheekBitmap = null
        rightCheekBitmap = null
        startProcessing()
    }

    fun ButtonSlidersOnClick(view: View?) {
    }

    fun ButtonResetSlidersOnClick(view: View?) {
    }

}
