/*
 * Runs a three-step editing flow: face detection, eye adjustment, then the result screen. onCreate
 * sets up the action bar and ads, shows a result built from a bundled sample photo, and launches
 * the eyelash crop screen with request 203. A successful crop comes back through onActivityResult,
 * which places sharedBitmap into a new face detection layout. The first next button builds left
 * and right eye views from the detected eye positions, and the second hands their masks and
 * positions to a fresh ResultFragment. Steps share state through instance fields and the static
 * sharedBitmap, so a next button used before its earlier step has run fails inside that step's
 * catch block.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.config.ScreenSize;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.EyeView;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.FaceDetection;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.FaceDetectionLayout;
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.LoadImage_New;
import com.melbevo.eyelenz.eyefilter.eyelashes.activity.CropActivityEyeLashes;
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.melbevo.eyelenz.eyefilter.utils.files.ImageFileHelper;
import com.melbevo.eyelenz.eyefilter.widgets.FaceImageView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import photo.editor.core.common.lib.data.SharedData;
import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

public final class MainWorkingActivity_New extends AppCompatActivity implements View.OnClickListener {
    /**
     * SharedPreferences keys in the "setting" file, each set to 1 the first time the face
     * detection screen or the eye screen is reached.
     */
    private static String firstDetectorViewKey = "first_dector_view";
    private static String firstEyeViewKey = "first_eye_view";
    /**
     * Static, so the bitmap being edited can be reached across the flow: it starts as the sample
     * image, is replaced from SharedData.editBitmap after a crop or by loadSampledBitmap, and is
     * then passed to FaceImageView.
     */
    public static Bitmap sharedBitmap;
    private FrameLayout faceDetectionView;
    private FrameLayout eyeDetectionView;
    private RelativeLayout faceDetectionContainer;
    private LinearLayout rightEyeContainer;
    private LinearLayout leftEyeContainer;
    private FrameLayout frameFragment;
    private Button firstNextButton;
    private Button secondNextButton;
    private ResultFragment resultFragment;
    private SharedPreferences settings;
    private SharedPreferences.Editor settingsEditor;
    private int screenHeight;
    private int screenWidth;
    private FaceImageView faceImageView;
    /**
     * Takes sharedBitmap's value when the second next button is pressed, but only if sharedBitmap
     * is non-null.
     */
    public Bitmap currentBitmap;
    public EyeView leftEyeView;
    private FaceDetectionLayout faceDetectionLayout;
    public EyeView rightEyeView;
    /**
     * Eye centres used only for the bundled sample; in the 600x875 scaled sample they are
     * (213,390) for the left eye and (372,387) for the right.
     */
    private float leftEyeX;
    private float leftEyeY;
    private float rightEyeX;
    private float rightEyeY;
    private Uri imageUri;
    /**
     * In-memory flags, so each tutorial dialog opens at most once per activity instance; unlike
     * the preference flags, they are reset when the activity is recreated.
     */
    private boolean tutorialTwoShown;
    private boolean tutorialOneShown;
    /**
     * Holds whatever the interstitial loader passes to its callback; it is read back through
     * getInterstitialResult.
     */
    private Object interstitialResult;
    /**
     * Raw map from view id to the View found for it, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    @SuppressLint("CommitPrefEdits")
    private final void initViews() {
        // The preferences and the editor both come from the private "setting" file; the editor is
        // kept and reused by later commits.
        this.settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
        this.settingsEditor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The screen size drives later sizing: detection views are 80% of screenHeight tall, and
        // picked images are scaled against screenWidth.
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        this.faceDetectionView = (FrameLayout) findViewById(R.id.facedetectionview);
        this.eyeDetectionView = (FrameLayout) findViewById(R.id.eyedetectionview);
        this.faceDetectionContainer = (RelativeLayout) findViewById(R.id.face_detection_view);
        this.leftEyeContainer = (LinearLayout) findViewById(R.id.left_eye);
        this.rightEyeContainer = (LinearLayout) findViewById(R.id.right_eye);
        this.firstNextButton = (Button) findViewById(R.id.f_next);
        this.secondNextButton = (Button) findViewById(R.id.s_next);
        this.frameFragment = (FrameLayout) findViewById(R.id.framefragment);
    }

    /**
     * Both buttons go to this activity's onClick, which tells them apart by view id.
     */
    private final void setClickListeners() {
        Button button = this.firstNextButton;
        Objects.requireNonNull(button);
        button.setOnClickListener(this);
        Button button2 = this.secondNextButton;
        Objects.requireNonNull(button2);
        button2.setOnClickListener(this);
    }

    /**
     * Shows a ready-made result from the bundled sample photo, so the result area has content
     * before any user image is cropped.
     */
    private final void setupResultFragment() {
        FrameLayout frameLayout = this.frameFragment;
        Objects.requireNonNull(frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        Bitmap leftMaskSource = BitmapFactory.decodeResource(getResources(), R.drawable.left_eye_mask_new);
        // The masks are shrunk without filtering to 27x23 (left) and 27x22 (right) pixels, sized
        // for the 600x875 sample.
        int maskWidth = 27;
        int leftMaskHeight = 23;
        Bitmap leftEyeMask = Bitmap.createScaledBitmap(leftMaskSource, maskWidth, leftMaskHeight, false);
        Bitmap rightEyeMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.right_eye_mask), maskWidth, 22, false);
        Bitmap imageExample = BitmapFactory.decodeResource(getResources(), R.drawable.imageexample_new);
        imageExample = Bitmap.createScaledBitmap(imageExample, 600, 875, false);
        currentBitmap = imageExample;
        // Both bitmap fields point to the sample, so face detection falls back to the sample
        // whenever no crop result replaces sharedBitmap.
        sharedBitmap = imageExample;
        this.leftEyeX = 213.0f;
        this.rightEyeX = 372.0f;
        this.leftEyeY = 390.0f;
        this.rightEyeY = 387.0f;
        // ScreenSize is a static holder. It is filled before each ResultFragment is created, here
        // and again in onClick.
        ScreenSize.width = this.screenWidth;
        ScreenSize.height = this.screenHeight;
        this.resultFragment = new ResultFragment();
        ResultFragment fragment = this.resultFragment;
        Objects.requireNonNull(fragment);
        fragment.setLeftEye(leftEyeMask, leftEyeX, leftEyeY);
        fragment = this.resultFragment;
        Objects.requireNonNull(fragment);
        fragment.setRightEye(rightEyeMask, rightEyeX, rightEyeY);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = this.resultFragment;
        Objects.requireNonNull(fragment);
        fragmentTransaction.add(R.id.framefragment, fragment,
                "result_screen_fragment_tag");
        // The entry goes on the back stack, but onBackPressed finishes the activity directly, so
        // the back key never pops it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Lazy cache over findViewById; the map is created on first use and keyed by the boxed id. A
     * missing view is stored as null, and because get then returns null, it is looked up again on
     * every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Acts only on RESULT_OK, for request codes 1, 2, 3 and 6. Code 1 takes the uri from the
     * intent and code 2 reuses the stored imageUri; both open the cropper. Code 3 decodes the
     * picked image straight into sharedBitmap.
     */
    public final void handleImageResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    this.imageUri = data.getData();
                    // 203 is the request code that onActivityResult treats as a crop result.
                    startActivityForResult(new CropImageContract().createIntent(this,
                            new CropImageContractOptions(this.imageUri, new CropImageOptions())), 203);
                }
                return;
            } else if (requestCode == 2) {
                if (this.imageUri != null) {
                    startActivityForResult(new CropImageContract().createIntent(this,
                            new CropImageContractOptions(this.imageUri, new CropImageOptions())), 203);
                }
                return;
            } else if (requestCode == 3) {
                if (data != null) {
                    Uri uri = data.getData();
                    this.imageUri = data.getData();
                    if (uri != null) {
                        sharedBitmap = loadSampledBitmap(uri);
                    }
                    return;
                }
            } else if (requestCode != 6) {
                return;
            }
            Log.d("Test", "6");
        }
    }

    public final Object getInterstitialResult() {
        return this.interstitialResult;
    }

    /**
     * Returns a bitmap whose longer side fits within screenWidth. A bounds-only decode reads the
     * pixel size without loading pixels, then LoadImage_New decodes at the scaled size. Returns
     * null when the uri cannot be opened.
     */
    public final Bitmap loadSampledBitmap(Uri imageUri) {
        InputStream stream = null;

        Bitmap dst;
        try {
            ContentResolver contentResolver = this.getContentResolver();
            Objects.requireNonNull(imageUri);
            stream = contentResolver.openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and builds no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        try {
            stream.close();
            ContentResolver contentResolver = this.getContentResolver();
            Objects.requireNonNull(imageUri);
            contentResolver.openInputStream(imageUri).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // scale down so that the longer side is no wider than the screen
        float scale;
        // Example on a 1080-wide screen: a 3000x4000 portrait image gives scale 1080/4000 = 0.27
        // and a 810x1080 target, and 4000x3000 gives 1080x810. Square images take the width
        // branch, and images already within 1080 keep a scale of 1.
        if (bitmapWidth < bitmapHeight) {
            if (bitmapHeight > this.screenWidth) {
                scale = (float) this.screenWidth / bitmapHeight;
            } else {
                scale = 1.0F;
            }
        } else if (bitmapWidth > this.screenWidth) {
            scale = (float) this.screenWidth / bitmapWidth;
        } else {
            scale = 1.0F;
        }

        // The target sizes are cut to whole pixels by the int casts.
        dst = LoadImage_New.decodeSampledBitmapFromUri(this, imageUri, (int) ((float) bitmapWidth * scale), (int) ((float) bitmapHeight * scale));
        return dst;
    }

    /**
     * Called from the interstitial callback set up in onCreate.
     */
    public final void setInterstitialResult(Object object) {
        this.interstitialResult = object;
    }

    /**
     * Shows a tutorial layout in a dialog; the layout must contain a btn_close view. Any exception
     * while building or showing the dialog is swallowed.
     */
    public final void showTutorialDialog(int dailogLayout) {
        try {
            View dialogView = LayoutInflater.from(this).inflate(dailogLayout, null);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(dialogView);
            dialog.show();
            Resources resources = this.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
            Objects.requireNonNull(params);
            // Width and height are first set to half the screen, for example 540x960 on a
            // 1080x1920 display; the setLayout call below then sets both to MATCH_PARENT.
            double dialogWidth = 0.5D;

            dialogWidth *= widthPixels;
            int width = (int) dialogWidth;
            params.width = width;
            int dialogHeight = (int) ((double) heightPixels * 0.5D);
            params.height = dialogHeight;
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setAttributes(params);
            }

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            // The close button dismisses the dialog through DismissDialogClickListener.
            dialogView.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(dialog));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Timber.tag("rate_us_back_btn_click").i("Main screen rate us back btn is click");
                        if (!MainWorkingActivity_New.this.isFinishing()) {
                            dialogInterface.dismiss();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // BackKeyDismissListener is the key listener left on the dialog: the back key
            // dismisses it, and every key event is consumed.
            dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
            dialog.show();
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Handles the crop result (request 203). For any OK result except 6, it then builds the face
     * detection screen from sharedBitmap. Results that are not OK do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri croppedUri;
            if (requestCode == 203) {
                // A null crop result leaves imageUri null.
                CropImageView.CropResult cropResult = new CropImageContract().parseResult(resultCode, data);
                croppedUri = cropResult != null ? cropResult.getUriContent() : null;
                imageUri = croppedUri;
                // The edited bitmap comes from SharedData.editBitmap rather than from decoding
                // croppedUri.
                sharedBitmap = SharedData.editBitmap;
            }

            // Request 203 also reaches this block, so a successful crop leads straight to face
            // detection.
            if (requestCode != 6) {
                Log.d("Test", "!6");
                FrameLayout fragmentContainer = this.frameFragment;
                Objects.requireNonNull(fragmentContainer);
                fragmentContainer.setVisibility(View.GONE);
                View detectionView = this.faceDetectionView;
                Objects.requireNonNull(detectionView);
                detectionView.setVisibility(View.VISIBLE);
                SharedPreferences prefs = this.settings;
                Objects.requireNonNull(prefs);
                // The first-visit flag is written with a synchronous commit.
                if (prefs.getInt(firstDetectorViewKey, 0) == 0) {
                    SharedPreferences.Editor editor = this.settingsEditor;
                    Objects.requireNonNull(editor);
                    editor.putInt(firstDetectorViewKey, 1);
                    SharedPreferences.Editor commitEditor = this.settingsEditor;
                    Objects.requireNonNull(commitEditor);
                    commitEditor.commit();
                }


                // The face image area is full width and 80% of the screen height, for example
                // 1080x1536 on a 1080x1920 screen.
                this.faceImageView = new FaceImageView(this, screenWidth, (int) ((float) this.screenHeight * 0.8F), sharedBitmap);


                try {
                    this.faceDetectionLayout = new FaceDetectionLayout(this, this.screenWidth, (int) ((float) this.screenHeight * 0.8F)
                            , this.faceImageView);
                    RelativeLayout container = this.faceDetectionContainer;
                    Objects.requireNonNull(container);
                    // Any earlier layout is cleared, so repeated crops do not stack detection
                    // layouts.
                    if (container.getChildCount() > 0) {
                        container = this.faceDetectionContainer;
                        Objects.requireNonNull(container);
                        container.removeAllViews();
                    }

                    container = this.faceDetectionContainer;
                    Objects.requireNonNull(container);
                    container.addView(this.faceDetectionLayout);
                    if (!tutorialOneShown) {
                        showTutorialDialog(R.layout.dailog_toturial_0);
                        tutorialOneShown = true;
                    }
                } catch (Exception e) {
                    return;
                }

            }

        }
    }

    /**
     * Finishes the activity outright instead of popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * f_next moves from face detection to eye adjustment and needs faceDetectionLayout. s_next
     * sends the adjusted eyes to a new result fragment and needs both eye views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_next:
                FrameLayout layout = this.faceDetectionView;
                Objects.requireNonNull(layout);
                layout.setVisibility(View.INVISIBLE);
                layout = this.eyeDetectionView;
                Objects.requireNonNull(layout);
                layout.setVisibility(View.VISIBLE);
                if (!this.tutorialTwoShown) {
                    this.showTutorialDialog(R.layout.dailog_toturial_2);
                    this.tutorialTwoShown = true;
                }

                SharedPreferences prefs = this.settings;
                Objects.requireNonNull(prefs);
                if (prefs.getInt(firstEyeViewKey, 0) == 0) {
                    SharedPreferences.Editor editor = this.settingsEditor;
                    Objects.requireNonNull(editor);
                    editor.putInt(firstEyeViewKey, 1);
                    editor = this.settingsEditor;
                    Objects.requireNonNull(editor);
                    editor.commit();
                }

                try {
                    // Each eye view is full width and half the detection height (0.8 × 0.5 = 40%
                    // of the screen), for example 1080x768 on a 1920-pixel-tall screen. It works
                    // on the bitmap held by the face detection.
                    this.leftEyeView = new EyeView(this, this.screenWidth, (int) ((float) this.screenHeight * 0.8F
                            * 0.5F), this.faceDetectionLayout.faceDetection.image.getBitmap());
                    EyeView eyeView = this.leftEyeView;
                    Objects.requireNonNull(eyeView);
                    FaceDetectionLayout detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    eyeView.setCx(detectionLayout.faceDetection.getLeftEyeX());
                    eyeView = this.leftEyeView;
                    Objects.requireNonNull(eyeView);
                    detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    eyeView.setCy(detectionLayout.faceDetection.getLeftEyeY());
                    eyeView = this.leftEyeView;
                    Objects.requireNonNull(eyeView);
                    detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    FaceDetection detection = detectionLayout.faceDetection;
                    // Both eyes use the first entry of getEyeDistances.
                    eyeView.setEyeDistance(detection.getEyeDistances()[0]);
                    eyeView = this.leftEyeView;
                    Objects.requireNonNull(eyeView);
                    // prepare is called only after the centre and the eye distance are set.
                    eyeView.prepare();
                    LinearLayout container = this.leftEyeContainer;
                    Objects.requireNonNull(container);
                    // The old eye view is removed so each pass shows one view per container.
                    if (container.getChildCount() > 0) {
                        container = this.leftEyeContainer;
                        Objects.requireNonNull(container);
                        container.removeAllViews();
                    }

                    container = this.leftEyeContainer;
                    Objects.requireNonNull(container);
                    container.addView(this.leftEyeView);
                    this.rightEyeView = new EyeView(this, this.screenWidth, (int) ((float) this.screenHeight * 0.8F
                            * 0.5F), this.faceDetectionLayout.faceDetection.image.getBitmap());
                    eyeView = this.rightEyeView;
                    Objects.requireNonNull(eyeView);
                    detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    eyeView.setCx(detectionLayout.faceDetection.getRightEyeX());
                    eyeView = this.rightEyeView;
                    Objects.requireNonNull(eyeView);
                    detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    eyeView.setCy(detectionLayout.faceDetection.getRightEyeY());
                    eyeView = this.rightEyeView;
                    Objects.requireNonNull(eyeView);
                    detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    detection = detectionLayout.faceDetection;
                    eyeView.setEyeDistance(detection.getEyeDistances()[0]);
                    eyeView = this.rightEyeView;
                    Objects.requireNonNull(eyeView);
                    eyeView.prepare();
                    container = this.rightEyeContainer;
                    Objects.requireNonNull(container);
                    if (container.getChildCount() > 0) {
                        container = this.rightEyeContainer;
                        Objects.requireNonNull(container);
                        container.removeAllViews();
                    }

                    container = this.rightEyeContainer;
                    Objects.requireNonNull(container);
                    container.addView(this.rightEyeView);
                } catch (Exception e) {
                    return;
                }

                return;
            case R.id.s_next:
                // currentBitmap keeps its previous value when sharedBitmap is null.
                if (sharedBitmap != null) {
                    currentBitmap = sharedBitmap;
                }

                System.gc();

                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    ResultFragment oldFragment = this.resultFragment;
                    Objects.requireNonNull(oldFragment);
                    // The previous result fragment is removed before the new one is built, so the
                    // new one does not sit on top of it.
                    transaction.remove(oldFragment);
                    transaction.commit();
                    ScreenSize.width = this.screenWidth;
                    ScreenSize.height = this.screenHeight;
                    this.resultFragment = new ResultFragment();
                    ResultFragment fragment = this.resultFragment;
                    Objects.requireNonNull(fragment);
                    fragment.setImageUri(this.imageUri);

                    layout = this.eyeDetectionView;
                    Objects.requireNonNull(layout);
                    layout.setVisibility(View.INVISIBLE);
                    layout = this.frameFragment;
                    Objects.requireNonNull(layout);
                    layout.setVisibility(View.VISIBLE);
                    fragment = this.resultFragment;
                    Objects.requireNonNull(fragment);
                    // Each eye's position is the view offset plus its centre; for example, offsetX
                    // 40 with cx 200 gives x = 240.
                    fragment.setLeftEye(this.leftEyeView.getEyeMask(), this.leftEyeView.offsetX + this.leftEyeView.getCx()
                            , this.leftEyeView.offsetY + this.leftEyeView.getCy());
                    fragment = this.resultFragment;
                    Objects.requireNonNull(fragment);
                    fragment.setRightEye(this.rightEyeView.getEyeMask(), this.rightEyeView.offsetX + this.rightEyeView.getCx()
                            , this.rightEyeView.offsetY + this.rightEyeView.getCy());
                    transaction = getSupportFragmentManager().beginTransaction();
                    oldFragment = this.resultFragment;
                    Objects.requireNonNull(oldFragment);
                    // Replacing under the same tag puts the new fragment in the frame and adds the
                    // change to the back stack.
                    transaction.replace(R.id.framefragment, oldFragment,
                            "result_screen_fragment_tag");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    fragment = this.resultFragment;
                    Objects.requireNonNull(fragment);
                    fragment.updateResult();
                } catch (Exception e) {
                    Timber.e("Error" + "is " + e.getMessage());
                    e.printStackTrace();
                }

                // reset is called only when both the layout and its faceDetection exist.
                if (this.faceDetectionLayout != null) {
                    FaceDetectionLayout detectionLayout = this.faceDetectionLayout;
                    Objects.requireNonNull(detectionLayout);
                    if (detectionLayout.faceDetection != null) {
                        detectionLayout = this.faceDetectionLayout;
                        Objects.requireNonNull(detectionLayout);
                        detectionLayout.faceDetection.reset();
                        return;
                    }
                }

                return;
            default:
                return;
        }
    }

    /**
     * Order matters in the try block: initViews fills the view and screen-size fields that
     * setupResultFragment and setClickListeners then read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main__new);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(this.getString(R.string.editor));


        final MyAdsManager adsManager = MyAdsManager.Companion.getInstance();
        final String admobInterstitialId = this.getString(R.string.Admob_Interstitial_ID_3);
        String facebookInterstitialId = this.getString(R.string.Facebook_Interstitial_ID);

        // The interstitial loads with a callback. The callback stores its first argument through
        // setInterstitialResult and ignores the two flags, which are unboxed from Boolean.
        adsManager.loadInterstitialAd(this, admobInterstitialId, facebookInterstitialId, 2, new Function3() {
            @Override
            public Object invoke(Object result, Object firstFlag, Object secondFlag) {
                this.storeResult(result, (Boolean) firstFlag, (Boolean) secondFlag);
                return Unit.INSTANCE;
            }

            public final void storeResult(Object result, boolean firstFlag, boolean secondFlag) {
                setInterstitialResult(result);
            }
        });

        final MyAdsManager bannerAdsManager = MyAdsManager.Companion.getInstance();
        String admobBannerId = this.getString(R.string.Admob_Banner_ID);
        String facebookBannerId = this.getString(R.string.Facebook_NativeBanner_ID);
        // The banner container is found through the view cache, and the native ad's outcome is
        // discarded by NoOpBooleanCallback.
        FrameLayout bannerLayout = (FrameLayout) findCachedView(R.id.mBanner);


        bannerAdsManager.showNativeAd(this, admobBannerId, facebookBannerId, bannerLayout, R.layout.admob_native_layout
                , R.layout.native_banner_facebook_eye_color, true, 2, NoOpBooleanCallback.INSTANCE);

        try {
            this.initViews();
            this.setupResultFragment();
            this.setClickListeners();
            Intent intent = this.getIntent();
            Bundle extras = intent.getExtras();
            // Missing extras throw here. The empty catch below absorbs the exception, leaving only
            // the sample result on screen and no crop launched.
            Objects.requireNonNull(extras);
            boolean isCamera = extras.getBoolean("isFromCamera", false);
            intent = this.getIntent();
            extras = intent.getExtras();
            Objects.requireNonNull(extras);
            String photoPath = extras.getString("mCurrentPhotoPath", null);
            intent = this.getIntent();
            extras = intent.getExtras();
            Objects.requireNonNull(extras);
            String imagePath = extras.getString("myData", null);
            Intent cropIntent = new Intent(this, CropActivityEyeLashes.class);
            cropIntent.putExtra("typeActivity", 0);
            ImageFileHelper.typeActivity = 0;
            // A camera launch needs mCurrentPhotoPath and a gallery launch needs myData. If the
            // needed path is null, the method returns without opening the cropper.
            if (isCamera) {
                if (photoPath == null) {
                    return;
                }

                cropIntent.putExtra("isFromCamera", isCamera);
            } else {
                if (imagePath == null) {
                    return;
                }

                // The gallery path is also kept as a file uri, which s_next later passes to
                // ResultFragment.
                this.imageUri = Uri.fromFile(new File(imagePath));
                cropIntent.putExtra("isFromCamera", isCamera);
                cropIntent.putExtra("myData", imagePath);
            }

            cropIntent.putExtra("mCurrentPhotoPath", photoPath);
            // The crop screen's result arrives in onActivityResult under request 203.
            this.startActivityForResult(cropIntent, 203);
        } catch (Exception e) {


        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow finishes the activity through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
