/*
 * Live camera screen that recolours the eyes in each camera frame through native calls. onCreate
 * loads the saved settings, ties the blend seek bar to eyeSettings.eyeBlend and creates the
 * renderer. processFrame depends on both eyeSettings and renderer. The colour chooser fragment is
 * opened by buttonEyeColorOnClick. setSelection stores a new pair of preset indices and raises
 * needsUpdate. The next processFrame then pushes a bitmap, an HSV tint or no colour to the native
 * side before it hands over the frame. onStop writes the settings back to the same preferences
 * file.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.ralsavio.BaseLiveCameraActivity;
import app.core.AppDialogs;
import app.util.AndroidUtils;
import app.util.BitmapInfo;
import app.util.HsvTint;

import com.nextgen.eye.color.changer.lense.photoeditor.R;
import app.ralsavio.AppLog;

import solderia.EyeColorChooserFragment;

public class ActivityLive extends BaseLiveCameraActivity {
    private final String tag = "ActivityLive";
    /**
     * Set to EyeColor whenever the chooser fragment is opened.
     */
    EditorActivityBase.EditorMode currentMode = EditorActivityBase.EditorMode.EyeColor;
    protected FilterSettings eyeSettings;
    /**
     * One chooser instance is reused for the whole activity; the isAdded check keeps it from being
     * added twice.
     */
    EyeColorChooserFragment colorFragment = new EyeColorChooserFragment();
    EyeFilterCatalog renderer;
    /**
     * Starts true so that the first frame pushes the colour restored from preferences.
     */
    private boolean needsUpdate = true;

    @Override public final String getTagName() {
        return tag;
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override public final int processFrame(byte[] data,
                                               final Surface outSurface,
                                               final boolean frontCamera) {
        // The native eye colour is only pushed again after the selection has changed
        if (needsUpdate) {
            needsUpdate = false;
            // Two-level lookup: leftIndices[0] picks the preset group and leftIndices[1] the
            // option in it. The left indices alone are enough because setSelection writes both
            // eyes alike.
            EyeFilterCatalog.FilterOption option = renderer.presets
            .get(eyeSettings.leftIndices[0])
            .get(eyeSettings.leftIndices[1]);

            EyeFilterCatalog.ChangeMode eyeModeToRender = option.mode;
            boolean isEye = option.usesBase;
            // COPY renders the preset into a 300x300 ARGB_8888 bitmap, passes it to the native
            // side and recycles it right after the call.
            if (eyeModeToRender == EyeFilterCatalog.ChangeMode.COPY) {
                try {
                    BitmapInfo eye = renderer.renderWithConfig(
                            this,
                            eyeSettings.leftIndices[0],
                            eyeSettings.leftIndices[1],
                            300,
                            300,
                            0,
                            Bitmap.Config.ARGB_8888
                    );

                    Bitmap eyeBitmapToSet = eye.bitmap;
                    Log.d("TAG", "aCheclllll: 1 " + option.usesBase);
                    if (eyeBitmapToSet == null) {
                        Log.d("TAG", "aCheclllll: 2 " + eyeBitmapToSet);
                    }
                    com.brirato.niceeyeslive.ActivityLive.jniSetEyeColorBitmap(eyeBitmapToSet, isEye);
                    if (eyeBitmapToSet != null)
                        eyeBitmapToSet.recycle();
                } catch (Exception e) {
                }
            } else if (eyeModeToRender == EyeFilterCatalog.ChangeMode.NATURAL) {
                // NATURAL mode sends only the first tint of the option, as hue degrees, saturation
                // and value.
                HsvTint t = option.tints[0];
                com.brirato.niceeyeslive.ActivityLive.jniSetEyeColorHSV(t.degrees, t.saturation, t.value, isEye);
            } else if (eyeModeToRender == EyeFilterCatalog.ChangeMode.NOCHANGE) {
                com.brirato.niceeyeslive.ActivityLive.jniSetEyeColorNone();
            }
        }

        // The blend is read on every frame, so slider moves take effect without needsUpdate; the
        // camera facing is passed as 1 for front and 0 otherwise.
        return com.brirato.niceeyeslive.ActivityLive.jniProcessFrame(data, outSurface, eyeSettings.eyeBlend, (frontCamera ? 1 : 0));
    }



    /**
     * Slider position 0 maps to minBlend and maxProgress maps to maxBlend.
     */
    private final float minBlend = 0.15f, maxBlend = 1.0f;
    private final int maxProgress = 100;
    public int blendProgress = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDialogs.applyAppLocale(this);
        loader.FeatureFlags.getInstance().load(this, "niceeyeslive", null);
        SharedPreferences sharedPref;
        eyeSettings = new FilterSettings();
        sharedPref = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE);
        if(eyeSettings == null) {
            eyeSettings = new FilterSettings();
        }
        eyeSettings.loadPreferences(sharedPref, true);

        SeekBar seekBarEyeBlend = findViewById(R.id.seekbar_blend);
        seekBarEyeBlend.setMax(maxProgress);
        // The seek bar covers the blend range [minBlend, maxBlend]
        blendProgress = (int)((eyeSettings.eyeBlend-minBlend)/(maxBlend - minBlend) * maxProgress);
        seekBarEyeBlend.setProgress(blendProgress);

        seekBarEyeBlend.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBarEyeBlend, int progressValue, boolean fromUser) {
                blendProgress = progressValue;
                // Inverse of the mapping above: progress 50 gives 0.15 + 0.5 * 0.85 = 0.575, and
                // progress 0 to 100 covers 0.15 to 1.0.
                eyeSettings.eyeBlend = minBlend + (float)progressValue / (float)maxProgress * (maxBlend - minBlend);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBarEyeBlend) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBarEyeBlend) {
            }
        });

        renderer = new EyeFilterCatalog();
    }

    @Override
    public void onStop() {
        SharedPreferences.Editor editor;
        // Same preferences file that onCreate reads; apply() writes it without blocking the stop.
        editor = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE).edit();
        if(eyeSettings != null)
            eyeSettings.savePreferences(editor, true);
        editor.apply();
        super.onStop();
    }

    @Override public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the slide animation replaces the default
        // transition.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    public void setSelection(int index1, int index2) {
        // Both eyes always get the same selection. The native colour is pushed on the next frame
        // when the new indices differ; a push still pending stays.
        if(eyeSettings.leftIndices[0] != index1 || eyeSettings.leftIndices[1] != index2) {
            eyeSettings.leftIndices[0] = index1;
            eyeSettings.leftIndices[1] = index2;
            eyeSettings.rightIndices[0] = index1;
            eyeSettings.rightIndices[1] = index2;
            needsUpdate = true;
        }
    }

    /**
     * Refuses with a toast while recording. Otherwise it adds the chooser over R.id.root with a
     * fade, on the back stack so that Back removes it. A second tap while it is shown does
     * nothing.
     */
    public void buttonEyeColorOnClick(View v) {
        FragmentTransaction transaction;
        try {
            if (getRecording()) {
                AndroidUtils.showToast(getString(R.string.err_notwhilerecording), Toast.LENGTH_LONG, this);
            } else if (!colorFragment.isAdded()) {
                // The fragment is given this activity before it is added.
                colorFragment.setActivity(this);
                currentMode = EditorActivityBase.EditorMode.EyeColor;
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.add(R.id.root, colorFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        catch (Exception ex) {
        }
    }

}
