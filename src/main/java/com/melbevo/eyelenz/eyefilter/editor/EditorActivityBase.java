/*
 * Loads a photo, draws the chosen eye textures and landmark-driven effects into a result bitmap on
 * a background AsyncTask, shows the result, and saves or shares it as a JPEG. onCreate reads the
 * photo path and eye points from the start intent, reads the edit settings from SharedPreferences
 * and sets readyToProcess. Each onResume then calls startProcessing, which lends the activity's
 * bitmaps, points and settings to a new ImageProcessTask. The task fills or reuses those bitmaps,
 * calls the native nproc, and hands every bitmap back through setResultBitmaps, which displays
 * outBitmap and runs again if a start was asked for meanwhile. onPause cancels a running task,
 * onStop writes the settings back, and onDestroy recycles the bitmaps unless a cancelled run may
 * still hold them.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ralsavio.AppLog;
import app.ralsavio.MemoryLimit;
import app.util.AndroidUtils;
import app.util.BitmapInfo;
import app.util.BitmapLoader;
import app.util.StorageUtils;
import common.BaseActivity;

import com.nextgen.eye.color.changer.lense.photoeditor.R;
import com.brirato.niceeyesfree.ActivityEditorBase;

import loader.FeatureFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * editorImageView may be null when onCreate looks it up; setResultBitmaps checks for that before
 * drawing.
 */
public abstract class EditorActivityBase extends BaseActivity {

    /**
     * Path from the start intent; the task reads it only when it has no humanBitmap to reuse.
     */
    private String imagePath;
    /**
     * Points are relative to the photo size: processImages multiplies each x by the bitmap width
     * and each y by its height.
     */
    private EyePointSet eyePoints;
    /**
     * Filled from SharedPreferences in onCreate and written back in onStop; startProcessing hands
     * the task this same object, so edits made during a run are visible to it.
     */
    protected EyeEditParams settings;
    /**
     * Stays null until the first run returns; later runs reuse it, so the photo is loaded once per
     * activity.
     */
    private Bitmap humanBitmap = null;
    /**
     * Reused by later runs when its size still matches humanBitmap; this is the bitmap saved and
     * shared.
     */
    private Bitmap outBitmap = null;
    /**
     * 1048576 is 1024 × 1024; onCreate replaces it with 1500 × 1500.
     */
    private int maxPixels = 1048576;
    private int memLimit = 1048576 * 4;
    public ImageView editorImageView;
    /**
     * Non-null while a run is in flight; cleared by setResultBitmaps, onPause and onDestroy.
     */
    private ImageProcessTask processTask = null;
    /** The run cancelled at pause; it goes on using the bitmaps it was handed until it ends. */
    private ImageProcessTask cancelledTask = null;
    /** Set when a start was asked for while a task ran; that task's end starts one more run. */
    private boolean processAgain = false;
    /**
     * Eye and cheek bitmaps come back from the task; a non-null one is reused by the next run
     * rather than rendered or loaded again.
     */
    protected Bitmap leftEyeBitmap = null;
    protected Bitmap rightEyeBitmap = null;
    protected Bitmap leftCheekBitmap = null;
    protected Bitmap rightCheekBitmap = null;
    /**
     * Set at the end of onCreate; onResume starts a run only when it is true.
     */
    protected boolean readyToProcess = false;
    /**
     * Read from the same intent extra as eyePoints.
     */
    public EyePointSet eyePointsExtra;
    /**
     * Static, so it is shared by every instance; dismissProgressDialog always resets it to null.
     */
    static ProgressDialog progressDialog;
    String logTag = "ActivityBase";
    /**
     * Set by the FeatureFlags callbacks in onCreate; eye textures are rendered only when both
     * flags are true. Being static, they keep their value across instances and start false.
     */
    static boolean niceEyesReady;
    static boolean niceEyes1Ready;
    EditorMode currentMode = EditorMode.EyeColor;

    /**
     * Called from onPause and from the task's onPostExecute and onCancelled; the finally block
     * nulls the field even when dismiss throws, so a second call does nothing.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            AppLog.logError(logTag, "DismissProgressDialog", this);
        } catch (Exception e) {
            AppLog.logError(logTag, "DismissProgressDialog2", this);
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Builds a jpg file under the Pictures directory; on failure it logs, shows a toast and
     * returns null, and every caller stops there.
     */
    private File createSaveFile() {
        File saveFile = StorageUtils.buildFile(this, getString(com.karumi.dexter.R.string.app_name), Environment.DIRECTORY_PICTURES, "jpg");
        if (saveFile != null) {
            return saveFile;
        }
        AppLog.logError(logTag, "OnSave_PicSaveFileIsNull", this);
        AndroidUtils.showToast(getString(R.string.error_savefailed_sd), Toast.LENGTH_LONG, this);
        return null;
    }

    /**
     * Writes outBitmap as a JPEG at quality 90. A null file argument makes it try to build one
     * first; it returns true only when outBitmap was non-null and the write and close ended
     * without exception.
     */
    public boolean saveBitmapToFile(File saveFile) {
        boolean saveRes = false;

        if (saveFile == null) {
            AppLog.logError(logTag, "SaveFileNull2", this);
            saveFile = createSaveFile();
            if (saveFile == null) {
                AppLog.logError(logTag, "SaveFileStillNull", this);
                return false;
            }
        }
        try {
            if (this.outBitmap != null) {
                // The stream closes before saveRes is set, so an exception on close also counts as
                // a failed save.
                try (FileOutputStream photoOut = new FileOutputStream(saveFile)) {
                    this.outBitmap.compress(Bitmap.CompressFormat.JPEG, 90, photoOut);
                }
                saveRes = true;
            } else {
                AppLog.logError(logTag, "OnSave_BmpSaveIsNull", this);
            }
        } catch (Exception e) {
            AppLog.logError(logTag, "OnSave_Exception1", this);
            e.getMessage();
            // saveFile is non-null here, since the null case returned above.
            AndroidUtils.showToast(getString(R.string.error_savefailed_ex) + saveFile.toString(), Toast.LENGTH_LONG, this);
        }
        // The media-scan broadcast is sent only after a successful write, so gallery apps pick up
        // the new file.
        if (saveRes) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(saveFile);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        }
        return (saveRes);
    }

    /**
     * Runs on the UI thread from onPostExecute and takes back every bitmap the task used or
     * created, null ones included; a null humanBitmap simply makes the next run load the photo
     * again.
     */
    public final void setResultBitmaps(Bitmap human, Bitmap out, Bitmap left, Bitmap right, Bitmap leftCheek, Bitmap rightCheek) {

        try {
            this.humanBitmap = human;
            this.outBitmap = out;
            this.leftEyeBitmap = left;
            this.rightEyeBitmap = right;
            this.leftCheekBitmap = leftCheek;
            this.rightCheekBitmap = rightCheek;
            if ((this.humanBitmap == null) || (this.outBitmap == null)) {
                Log.d("TAG", "onCreateCheckImage: 2 " + editorImageView);
                String nullBitmaps = "NullRetFromThread:";
                if (this.humanBitmap == null) {
                    nullBitmaps += ".human";
                }
                if (this.outBitmap == null) {
                    nullBitmaps += ".out";
                }
                AppLog.logError(logTag, nullBitmaps, this);
            }
            if (editorImageView != null && this.outBitmap != null) {
                Log.d("TAG", "onCreateCheckImage: 3 " + outBitmap.getWidth());
                Log.d("TAG", "onCreateCheckImage: 3 " + outBitmap.getHeight());
                editorImageView.setImageBitmap(this.outBitmap);
            }
            // processTask is cleared before the rerun check because during onPostExecute the
            // finished task's status still reads RUNNING; left set, startProcessing would only set
            // processAgain again and no rerun would start.
            this.processTask = null;
            if (processAgain) {
                processAgain = false;
                startProcessing();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static so it holds the activity only through a weak reference. startProcessing fills its
     * fields before execute, processImages updates them on the worker thread, and onPostExecute
     * hands them back to the activity.
     */
    private static class ImageProcessTask extends AsyncTask {
        /**
         * Weak so a running task does not keep a destroyed activity alive; every use checks for
         * null.
         */
        public WeakReference activityRef;
        private final String logTag = "ActivityEditorThread";
        String imagePath;
        int maxPixels, memLimit;
        Bitmap humanBitmap;
        Bitmap outBitmap;
        Bitmap leftEyeBitmap;
        Bitmap rightEyeBitmap;
        Bitmap leftCheekBitmap;
        Bitmap rightCheekBitmap;
        EyePointSet eyePoints;
        EyeEditParams eyeSettings;

        public ImageProcessTask(EditorActivityBase activity) {
            this.activityRef = new WeakReference(activity);
        }

        /**
         * Goes through reportEvent with a result of 0, so these messages are logged as events
         * rather than through AppLog.logError.
         */
        private void logError(String msg) {
            reportEvent(msg, 0);
        }

        /**
         * Logs nothing when the task is cancelled, the code is 0 or the activity is gone;
         * otherwise the text is name and code, e.g. "nproc:3".
         */
        private void reportNativeError(String name, int error) {
            if (isCancelled()) return;
            if (error != 0) {
                EditorActivityBase activity = (EditorActivityBase) activityRef.get();
                if (activity != null) {
                    String loginfo = name + ":" + error;
                    AppLog.logError("NativeCall", loginfo, activity);
                }
            }
        }

        private void reportEvent(String eventName, Integer result) {
            if (isCancelled()) return;
            EditorActivityBase activity = (EditorActivityBase) activityRef.get();
            if (activity != null) {
                AppLog.logEvent("ActivityEditorThread", eventName, String.valueOf(result), activity);
            }
        }

        /**
         * Called by doInBackground on the worker thread; the result is always null, since the
         * output lives in the task's fields.
         */
        protected Void runInBackground(Void... arg0) {
            Log.d("TAG", "doInBackgroundCalled: ");
            return processImages();
        }

        /**
         * AsyncTask calls onCancelled instead of onPostExecute once a task is cancelled, so the
         * isCancelled check is a second guard that keeps a cancelled run's bitmaps from reaching
         * the activity.
         */
        protected void onPostExecuteWork(Void param) {
            try {
                super.onPostExecute(param);
                if (isCancelled()) return;
                EditorActivityBase activity = (EditorActivityBase) activityRef.get();
                if (activity != null) {
                    activity.dismissProgressDialog();
                    if (this.humanBitmap == null) {
                        reportEvent("PostExecNullBMPH", 0);
                    }
                    if (this.outBitmap == null) {
                        reportEvent("PostExecNullBMPOut", 0);
                    }
                    activity.setResultBitmaps(humanBitmap, outBitmap, leftEyeBitmap, rightEyeBitmap, leftCheekBitmap, rightCheekBitmap);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Steps in order: load the photo if needed, size the output bitmap, render eye textures,
         * load and blur cheek images, scale the points, then call nproc. Cancellation is checked
         * between steps, not inside the loader or native calls.
         */
        private Void processImages() {
            if (isCancelled()) return null;
            boolean needRotate = false;
            if (this.humanBitmap == null) {
                // Loads in RGB_565 within the maxPixels and memLimit bounds set in onCreate.
                BitmapInfo loadDebugInfo = BitmapLoader.loadImage(this.imagePath, null, this.maxPixels, this.memLimit, false, Bitmap.Config.RGB_565);
                this.humanBitmap = loadDebugInfo.bitmap;
                // Any status other than 1000 is treated as a failed load, even when a bitmap
                // came back. needRotate is true only on the run that loads the photo; a reused
                // humanBitmap passes 0 to nproc.
                if (loadDebugInfo.status != 1000 || this.humanBitmap == null) {
                    logError("NullHumanBMP:" + loadDebugInfo.status);
                    return null;
                }
                needRotate = true;
            }
            int bmpw = this.humanBitmap.getWidth();
            int bmph = this.humanBitmap.getHeight();
            if (isCancelled()) return null;
            // An output bitmap whose size no longer matches is recycled and replaced; e.g. a
            // 1500×1000 photo with a 1024×768 outBitmap gets a new 1500×1000 one.
            if (this.outBitmap != null) {
                if ((this.outBitmap.getWidth() != bmpw) || (this.outBitmap.getHeight() != bmph)) {
                    this.outBitmap.recycle();
                    this.outBitmap = null;
                }
            }

            if (this.outBitmap == null) {
                this.outBitmap = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.RGB_565);
            }

            if (this.outBitmap != null) {
                if (isCancelled()) return null;
                // A new catalog is built on every run.
                EyeFilterCatalog filterCatalog = new EyeFilterCatalog();

                // The first index picks the outer entry of presets and the second the option
                // within it; with no saved preferences both eyes use 1 and 8.
                EyeFilterCatalog.FilterOption selectedLeftFilter = filterCatalog.presets.get(eyeSettings.leftIndices[0]).get(eyeSettings.leftIndices[1]);
                EyeFilterCatalog.FilterOption selectedRightFilter = filterCatalog.presets.get(eyeSettings.rightIndices[0]).get(eyeSettings.rightIndices[1]);
                try {

                    // The left texture is rendered only when both flags are true, no bitmap is
                    // held yet, and the option's mode is COPY; in any other case nproc receives
                    // whatever leftEyeBitmap already holds, possibly null.
                    if (niceEyesReady && niceEyes1Ready) {
                        if (leftEyeBitmap == null) {
                            if (selectedLeftFilter.mode == EyeFilterCatalog.ChangeMode.COPY) {
                                try {
                                    EditorActivityBase activity = (EditorActivityBase) activityRef.get();
                                    if (activity != null) {
                                        // Eye textures are rendered at 300×300.
                                        BitmapInfo leftEyeDebugInfo = filterCatalog.render(activity, eyeSettings.leftIndices[0], eyeSettings.leftIndices[1], 300, 300, 0);
                                        if (leftEyeDebugInfo.status != 1000) {
                                            logError("ErrBmpLEye:" + leftEyeDebugInfo.status);
                                        }
                                        if (leftEyeDebugInfo.bitmap == null) {
                                            logError("ErrBmpLEye:" + "NULL");
                                        }
                                        // Assigned even when the status is not 1000, so a bitmap
                                        // returned with another status is still used.
                                        leftEyeBitmap = leftEyeDebugInfo.bitmap;
                                    } else {
                                        logError("NullContextLEye");
                                    }
                                } catch (Exception | UnsatisfiedLinkError ex) {
                                    logError("BMPEyeLOpenEx");
                                    this.leftEyeBitmap = null;
                                }
                            }
                        }
                    }
                } catch (UnsatisfiedLinkError ex) {

                }
                if (isCancelled()) return null;
                // Same rules as the left eye, but the flags are checked after the activity, so a
                // lost activity logs NullContextREye even when the flags are false.
                if (rightEyeBitmap == null) {
                    if (selectedRightFilter.mode == EyeFilterCatalog.ChangeMode.COPY) {
                        try {
                            EditorActivityBase activity = (EditorActivityBase) activityRef.get();
                            if (activity != null) {
                                if (niceEyesReady && niceEyes1Ready) {
                                    BitmapInfo rightEyeDebugInfo = filterCatalog.render(activity, eyeSettings.rightIndices[0], eyeSettings.rightIndices[1], 300, 300, 0);
                                    if (rightEyeDebugInfo.status != 1000) {
                                        logError("ErrBmpREye:" + rightEyeDebugInfo.status);
                                    }
                                    if (rightEyeDebugInfo.bitmap == null) {
                                        logError("ErrBmpREye:" + "NULL");
                                    }
                                    rightEyeBitmap = rightEyeDebugInfo.bitmap;

                                }
                            } else {
                                logError("NullContextREye");
                            }
                        } catch (Exception | UnsatisfiedLinkError ex) {
                            logError("BMPEyeROpenEx");
                            this.rightEyeBitmap = null;
                        }
                    }
                }
                // onCreate sets tatEnabled to false, so this branch runs only when
                // settings.tatEnabled is set to true after onCreate.
                if (eyeSettings.tatEnabled) {
                    String leftCheekPath = eyeSettings.leftCheekImage;
                    String rightCheekPath = eyeSettings.rightCheekImage;
                    EditorActivityBase activity = (EditorActivityBase) activityRef.get();
                    if (leftCheekBitmap == null) {
                        if (leftCheekPath != null) {
                            if (!leftCheekPath.isEmpty()) {
                                // Cheek images are loaded at 300×300 in ARGB_8888.
                                leftCheekBitmap = BitmapLoader.load(activity, leftCheekPath, 300, 300, Bitmap.Config.ARGB_8888);
                                if (leftCheekBitmap == null) {
                                    logError("BmpLCNull");
                                } else {
                                    int blurRes = 0;
                                    try {
                                        // A missing native library leaves blurRes at 0, so only a
                                        // nonzero code from nblur itself is reported.
                                        blurRes = ActivityEditorBase.nblur(leftCheekBitmap);
                                    } catch (UnsatisfiedLinkError ex) {
                                    }
                                    if (blurRes != 0) {
                                        reportNativeError("nblur", blurRes);
                                    }
                                }
                            }
                        }
                    }
                    if (rightCheekBitmap == null) {
                        if (rightCheekPath != null) {
                            if (!rightCheekPath.isEmpty()) {
                                rightCheekBitmap = BitmapLoader.load(activity, rightCheekPath, 300, 300, Bitmap.Config.ARGB_8888);
                                if (rightCheekBitmap == null) {
                                    logError("BmpRCNull");
                                } else {
                                    int blurRes = 0;
                                    try {
                                        blurRes = ActivityEditorBase.nblur(rightCheekBitmap);
                                    } catch (UnsatisfiedLinkError ex) {
                                    }
                                    if (blurRes != 0) {
                                        reportNativeError("nblur", blurRes);
                                    }
                                }
                            }
                        }
                    }
                }
                if (isCancelled()) return null;
                float[] nptsarr;
                int retProc;
                EyePointSet inputSet = eyePoints;
                // six landmark points per eye, scaled from relative to pixel coordinates
                nptsarr = new float[24];
                // Even indices hold x and odd ones y, left eye in 0–11 and right eye in 12–23;
                // e.g. pointOne.x 0.4 on a 1500-wide bitmap gives 600.0.
                nptsarr[0] = inputSet.leftEyePoints.pointOne.x * bmpw;
                nptsarr[1] = inputSet.leftEyePoints.pointOne.y * bmph;
                nptsarr[2] = inputSet.leftEyePoints.pointTwo.x * bmpw;
                nptsarr[3] = inputSet.leftEyePoints.pointTwo.y * bmph;
                nptsarr[4] = inputSet.leftEyePoints.pointThree.x * bmpw;
                nptsarr[5] = inputSet.leftEyePoints.pointThree.y * bmph;
                nptsarr[6] = inputSet.leftEyePoints.pointFour.x * bmpw;
                nptsarr[7] = inputSet.leftEyePoints.pointFour.y * bmph;
                nptsarr[8] = inputSet.leftEyePoints.pointFive.x * bmpw;
                nptsarr[9] = inputSet.leftEyePoints.pointFive.y * bmph;
                nptsarr[10] = inputSet.leftEyePoints.pointSix.x * bmpw;
                nptsarr[11] = inputSet.leftEyePoints.pointSix.y * bmph;
                nptsarr[12] = inputSet.rightEyePoints.pointOne.x * bmpw;
                nptsarr[13] = inputSet.rightEyePoints.pointOne.y * bmph;
                nptsarr[14] = inputSet.rightEyePoints.pointTwo.x * bmpw;
                nptsarr[15] = inputSet.rightEyePoints.pointTwo.y * bmph;
                nptsarr[16] = inputSet.rightEyePoints.pointThree.x * bmpw;
                nptsarr[17] = inputSet.rightEyePoints.pointThree.y * bmph;
                nptsarr[18] = inputSet.rightEyePoints.pointFour.x * bmpw;
                nptsarr[19] = inputSet.rightEyePoints.pointFour.y * bmph;
                nptsarr[20] = inputSet.rightEyePoints.pointFive.x * bmpw;
                nptsarr[21] = inputSet.rightEyePoints.pointFive.y * bmph;
                nptsarr[22] = inputSet.rightEyePoints.pointSix.x * bmpw;
                nptsarr[23] = inputSet.rightEyePoints.pointSix.y * bmph;

                try {
                    // nproc gets all six bitmaps (eye and cheek ones may be null), the 24 pixel
                    // coordinates, the shader parameters, and 1 for rotation only on the run that
                    // loaded the photo.
                    retProc = ActivityEditorBase.nproc(this.humanBitmap, this.outBitmap, this.leftEyeBitmap, this.rightEyeBitmap, this.leftCheekBitmap, this.rightCheekBitmap, nptsarr, eyeSettings.buildShaderParams(), needRotate ? 1 : 0);
                    if (retProc != 0) {
                        reportNativeError("nproc", retProc);
                    }
                } catch (UnsatisfiedLinkError ex) {
                    Log.d("TAG", "aException: " + ex.getMessage());

                }
                return null;
            } else {
                logError((this.humanBitmap == null) ? "NullBmpOut" : "NullBmpOut:" + String.valueOf(bmpw) + "," + String.valueOf(bmph));
                return null;
            }
        }

        /**
         * startProcessing passes new Void[0], which arrives as this array, so the cast to Void[]
         * holds.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return runInBackground((Void[]) objects);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecuteWork((Void) o);
        }

        /**
         * Dismisses the dialog for a cancelled run; that run's bitmaps are not handed back.
         */
        @Override
        protected void onCancelled() {
            EditorActivityBase activity = (EditorActivityBase) activityRef.get();
            if (activity != null) {
                activity.dismissProgressDialog();
            }
        }
    }

    /**
     * The file is created before the dialog so its path can be shown; the negative button writes
     * nothing.
     */
    public void ButtonSaveOnClick(View view) {
        AppLog.logEvent(logTag, "SaveOrShare", "Save", this);
        // Logged as leftSet:leftId;rightSet:rightId, e.g. "1:8;1:8" with the default settings.
        String eyeIds = settings.leftIndices[0] + ":" + settings.leftIndices[1] + ";" + settings.rightIndices[0] + ":" + settings.rightIndices[1];
        AppLog.logEvent(logTag, "Save_EyeColor", eyeIds, this);
        File saveFile = createSaveFile();
        if (saveFile != null) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The bitmap is written when the button is pressed, so it is whatever
                        // outBitmap holds at that moment.
                        if (saveBitmapToFile(saveFile)) {
                            AndroidUtils.showMessage(findViewById(R.id.root), getString(R.string.msg_photosaved), true);
                        }
                    }
                }
            };

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.dialog_save_title);
            dialogBuilder.setMessage(getString(R.string.dialog_save_msg) + saveFile.getAbsolutePath());
            dialogBuilder.setPositiveButton(R.string.dialog_btn_save, dialogClickListener);
            dialogBuilder.setNegativeButton(R.string.dialog_btn_savecancel, dialogClickListener);
            AlertDialog saveDialog = dialogBuilder.create();
            saveDialog.show();
        }
    }

    /**
     * The photo is written to a new file first and the share starts only if that write succeeds.
     */
    public void ButtonShareOnClick(View view) {
        AppLog.logEvent(logTag, "SaveOrShare", "Share", this);
        String eyeIds = settings.leftIndices[0] + ":" + settings.leftIndices[1] + ";" + settings.rightIndices[0] + ":" + settings.rightIndices[1];
        AppLog.logEvent(logTag, "Share_EyeColor", eyeIds, this);
        File saveFile = createSaveFile();
        if (saveFile != null) {
            if (saveBitmapToFile(saveFile)) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, "com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.provider", saveFile);
                } else {
                    photoURI = Uri.fromFile(saveFile);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // When no app can take the intent the method returns with a message; the saved
                // file stays on disk.
                if (!AndroidUtils.isIntentResolvable(shareIntent, this)) {
                    AndroidUtils.showMessage(findViewById(R.id.root), getString(R.string.error_share_nointent), true);
                    return;
                }

                try {
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_shareintent_title)));
                } catch (ActivityNotFoundException ex) {
                    AppLog.logError(logTag, "ShareException", this);
                    AndroidUtils.showToast(getString(R.string.error_shareexception), Toast.LENGTH_LONG, this);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks only set the static flags; processImages reads them each run, so a run
        // that starts before a callback fires renders no eye textures.
        FeatureFlags.getInstance().load(this, "niceeyes", new FeatureFlags.FeatureCallback() {
            @Override
            public void success() {
                niceEyesReady = true;
            }

            @Override
            public void failure(Throwable error) {
                niceEyesReady = false;
            }
        });
        FeatureFlags.getInstance().load(this, "niceeyes1", new FeatureFlags.FeatureCallback() {
            @Override
            public void success() {
                niceEyes1Ready = true;
            }

            @Override
            public void failure(Throwable error) {
                niceEyes1Ready = false;
            }
        });
        editorImageView = findViewById(R.id.editor_image);
        Intent startIntent = getIntent();
        this.eyePoints = startIntent.getParcelableExtra("iin_eyepts");
        this.eyePointsExtra = startIntent.getParcelableExtra("iin_eyepts");
        this.imagePath = startIntent.getStringExtra("iin_imfile");
        // A missing path or point set is only logged; onCreate goes on and the run is still
        // started.
        if (this.imagePath == null) {
            AppLog.logError(logTag, "IntentFileNull", this);
        }
        if (this.eyePoints == null) {
            AppLog.logError(logTag, "IntentPtsNull", this);
        }
        if (this.humanBitmap != null) {
            this.humanBitmap.recycle();
            this.humanBitmap = null;
        }
        if (this.outBitmap != null) {
            this.outBitmap.recycle();
            this.outBitmap = null;
        }
        if (this.leftEyeBitmap != null) {
            this.leftEyeBitmap.recycle();
            this.leftEyeBitmap = null;
        }
        if (this.rightEyeBitmap != null) {
            this.rightEyeBitmap.recycle();
            this.rightEyeBitmap = null;
        }
        if (this.leftCheekBitmap != null) {
            this.leftCheekBitmap.recycle();
            this.leftCheekBitmap = null;
        }
        if (this.rightCheekBitmap != null) {
            this.rightCheekBitmap.recycle();
            this.rightCheekBitmap = null;
        }

        try {
            // 1500 × 1500 = 2,250,000. If MemoryLimit throws, memLimit keeps its field default of
            // 4 × 1048576 = 4,194,304.
            this.maxPixels = 1500 * 1500;
            this.memLimit = MemoryLimit.getMaxBitmapPixels();
        } catch (Exception ex) {
            AppLog.logError(logTag, "BMPLimitException", this);
        }
        settings = new EyeEditParams();
        SharedPreferences saveData = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE);
        if (settings == null) {
            settings = new EyeEditParams();
        }
        // Each key has a default; with no saved data both eyes use set 1, id 8, warp 1.0 and blend
        // 0.5.
        settings.editMode = saveData.getInt("ColorEditMode", 0);
        settings.leftIndices[0] = saveData.getInt("ColorLESet", 1);
        settings.leftIndices[1] = saveData.getInt("ColorLEID", 8);
        settings.rightIndices[0] = saveData.getInt("ColorRESet", 1);
        settings.rightIndices[1] = saveData.getInt("ColorREID", 8);
        settings.eyeWarp = saveData.getFloat("ColorEyeWarp", 1.0f);
        settings.eyeBlend = saveData.getFloat("ColorEyeBlend", 0.5f);
        settings.bgFx = saveData.getInt("BGFX", 0);
        settings.bgBright = saveData.getFloat("BGBright", 0.0f);
        settings.bgContrast = saveData.getFloat("BGContrast", 1.0f);
        settings.tatEnabled = saveData.getBoolean("TatEnabled", false);
        settings.tatBlendMode = saveData.getInt("TatBlendMode", 1);
        settings.tatBlend = saveData.getFloat("TatBlend", 0.5f);
        settings.tatSize = saveData.getFloat("TatSize", 1.0f);
        settings.leftCheekImage = saveData.getString("lcheekim", "");
        settings.rightCheekImage = saveData.getString("rcheekim", "");
        // The saved value is overridden here, and onStop then stores false, so the stored
        // TatEnabled becomes false after the first stop.
        settings.tatEnabled = false;
        processTask = null;
        readyToProcess = true;
    }

    @Override
    public void onDestroy() {
        // Only a cancelled run that has not reached FINISHED causes the bitmaps to be dropped
        // unrecycled; otherwise each one is recycled below.
        if (this.cancelledTask != null && !this.cancelledTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            // A cancelled run may still be drawing into these bitmaps, so they are left to the
            // collector instead of being recycled under it.
            this.humanBitmap = this.outBitmap = this.leftEyeBitmap = this.rightEyeBitmap = this.leftCheekBitmap = this.rightCheekBitmap = null;
        }
        if (this.humanBitmap != null) {
            this.humanBitmap.recycle();
            this.humanBitmap = null;
        }
        if (this.outBitmap != null) {
            this.outBitmap.recycle();
            this.outBitmap = null;
        }
        if (this.leftEyeBitmap != null) {
            this.leftEyeBitmap.recycle();
            this.leftEyeBitmap = null;
        }
        if (this.rightEyeBitmap != null) {
            this.rightEyeBitmap.recycle();
            this.rightEyeBitmap = null;
        }
        if (this.leftCheekBitmap != null) {
            this.leftCheekBitmap.recycle();
            this.leftCheekBitmap = null;
        }
        if (this.rightCheekBitmap != null) {
            this.rightCheekBitmap.recycle();
            this.rightCheekBitmap = null;
        }
        MemoryLimit.getMaxBitmapPixels();
        this.processTask = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
        if (this.processTask != null) {
            if (this.processTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                this.processTask.cancel(true);
                this.cancelledTask = this.processTask;
            }
        }
        this.processTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (readyToProcess) {
            startProcessing();
        }
    }

    @Override
    public void onStop() {
        SharedPreferences.Editor saveData = getSharedPreferences(AppLog.getPrefsName(this), Context.MODE_PRIVATE).edit();
        EyeEditParams saveStg = this.settings;
        if (saveStg != null) {
            saveData.putInt("ColorEditMode", saveStg.editMode);
            saveData.putInt("ColorLESet", saveStg.leftIndices[0]);
            saveData.putInt("ColorLEID", saveStg.leftIndices[1]);
            saveData.putInt("ColorRESet", saveStg.rightIndices[0]);
            saveData.putInt("ColorREID", saveStg.rightIndices[1]);
            saveData.putFloat("ColorEyeWarp", saveStg.eyeWarp);
            saveData.putFloat("ColorEyeBlend", saveStg.eyeBlend);
            saveData.putInt("BGFX", saveStg.bgFx);
            saveData.putFloat("BGBright", saveStg.bgBright);
            saveData.putFloat("BGContrast", saveStg.bgContrast);
            saveData.putBoolean("TatEnabled", saveStg.tatEnabled);
            saveData.putInt("TatBlendMode", saveStg.tatBlendMode);
            saveData.putFloat("TatBlend", saveStg.tatBlend);
            saveData.putFloat("TatSize", saveStg.tatSize);
            saveData.putString("lcheekim", saveStg.leftCheekImage);
            saveData.putString("rcheekim", saveStg.rightCheekImage);
        }
        saveData.apply();
        super.onStop();
    }

    /**
     * A RUNNING task blocks a new start and sets processAgain, which setResultBitmaps acts on when
     * that task returns; a null, PENDING or FINISHED task lets a new one start. The new task
     * receives the activity's bitmap references and the same settings object.
     */
    public final void startProcessing() {
        boolean mayStartProcess = true;
        if (this.processTask != null) {
            mayStartProcess = !this.processTask.getStatus().equals(AsyncTask.Status.RUNNING);
            if (this.processTask.getStatus().equals(AsyncTask.Status.PENDING)) {
                // a pending task does not block a new start
            }
        }
        if (mayStartProcess) {
            this.processTask = new ImageProcessTask(this);
            this.processTask.imagePath = this.imagePath;
            this.processTask.maxPixels = this.maxPixels;
            this.processTask.memLimit = this.memLimit;
            this.processTask.humanBitmap = this.humanBitmap;
            this.processTask.outBitmap = this.outBitmap;
            this.processTask.leftEyeBitmap = this.leftEyeBitmap;
            this.processTask.rightEyeBitmap = this.rightEyeBitmap;
            this.processTask.leftCheekBitmap = this.leftCheekBitmap;
            this.processTask.rightCheekBitmap = this.rightCheekBitmap;
            this.processTask.eyePoints = this.eyePoints;
            this.processTask.eyeSettings = this.settings;
            // An AsyncTask instance can be executed only once and must be started on the main
            // thread, which is why a new task is built for each run.
            this.processTask.execute(new Void[0]);
        } else {
            processAgain = true;
        }
    }

    /**
     * currentMode starts at EyeColor.
     */
    public enum EditorMode {
        EyeColor,
        LensAdjust,
        LensMode,
        CheekColor,
        CheekMode,
        Background,
        Contrast
    }
}
