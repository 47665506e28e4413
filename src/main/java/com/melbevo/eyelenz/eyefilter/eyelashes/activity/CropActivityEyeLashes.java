/*
 * Lets the user crop a photo loaded from a camera file or a picked file, then hands the crop to
 * the next step. onCreate shows an ad, builds the views and the horizontal list of aspect ratios,
 * initializes the image loader, wires the save and close buttons, and finally reads the intent
 * extras and loads the bitmap synchronously. Tapping a ratio centers that item and locks or frees
 * the crop frame. Saving writes the crop to the static SharedData.editBitmap and uses the static
 * ImageFileHelper.typeActivity, set from the extras, to pick between returning a result and
 * opening the next screen.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import app.lashes.editor.common.tools.listener.OnItemClickListener;
import app.lashes.editor.common.tools.adapter.RatioAdapter;
import app.lashes.editor.common.tools.options.DefaultLoadOptions;
import app.lashes.editor.common.tools.model.AspectRatioItem;
import app.lashes.editor.common.tools.model.RatioProvider;
import com.melbevo.eyelenz.eyefilter.utils.files.ImageFileHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import photo.editor.core.common.lib.data.SharedData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CropActivityEyeLashes extends AppCompatActivity {
    CropImageView cropImageView;
    RelativeLayout cropResizeLayout;
    ImageView saveButton;
    ImageView closeButton;
    public RecyclerView bottomMenuRecycler;
    private RatioAdapter adapter;
    private ImageLoader imageLoader;
    /**
     * Passed to RatioAdapter while still empty; setupRecyclerView fills it afterwards and calls
     * notifyDataSetChanged.
     */
    public List<AspectRatioItem> ratioItems = new ArrayList();
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            // The offset centers the tapped item: with a 1080 px wide list and a 200 px item it is
            // 1080/2 - 200/2 = 440 px from the left edge. layoutManager is assigned in
            // setupRecyclerView before the list can receive taps.
            layoutManager.scrollToPositionWithOffset(bottomMenuRecycler.getChildAdapterPosition(view), bottomMenuRecycler.getWidth() / 2 - view.getWidth() / 2);
            // Type 1 frees the crop frame, and types 2 to 12 lock it to the width:height pair
            // shown. Any other type leaves the current setting as it is.
            switch (ratioItems.get(i).getRatioType()) {
                case 1:
                    cropImageView.setFixedAspectRatio(false);
                    break;
                case 2:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(1, 1);
                    break;
                case 3:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(2, 1);
                    break;
                case 4:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(3, 2);
                    break;
                case 5:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(2, 3);
                    break;
                case 6:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(4, 3);
                    break;
                case 7:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(5, 4);
                    break;
                case 8:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(4, 5);
                    break;
                case 9:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(7, 5);
                    break;
                case 10:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(5, 7);
                    break;
                case 11:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(16, 9);
                    break;
                case 12:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(9, 16);
                    break;
                default:
                    break;
            }
        }
    };
    LinearLayoutManager layoutManager;
    RelativeLayout mainLayout;
    RelativeLayout cropperLayout;
    Bitmap originalBitmap;
    /**
     * Used by both loadImageSync calls in onCreate.
     */
    public DisplayImageOptions loadOptions = DefaultLoadOptions.options;

    /**
     * Uses findViewById, so it must run after setContentView. It is called at the start of
     * initViews.
     */
    private void setupRecyclerView() {
        RatioProvider ratioProvider = new RatioProvider(this);

        bottomMenuRecycler = findViewById(R.id.BottomMenuRecycleView);
        adapter = new RatioAdapter(getApplicationContext(), ratioItems, itemClickListener);

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        bottomMenuRecycler.setLayoutManager(layoutManager);
        bottomMenuRecycler.setAdapter(adapter);

        // Items are added after the adapter is attached, so the notify call is what makes them
        // appear.
        ratioItems.addAll(ratioProvider.getRatioItems());
        adapter.notifyDataSetChanged();
    }
    /**
     * A null bitmap returns at once, so nothing is shown and the cropper layout is neither sized
     * nor made visible.
     */
    private void fitBitmapToLayout(final Bitmap bitmapSource) {
        if (bitmapSource == null) {
            return;
        }
        // Posted to mainLayout so the sizing runs after layout, when getWidth and getHeight hold
        // real values rather than zero.
        mainLayout.post(new Runnable() {
            public void run() {
                int finalHeight;
                int finalWidth;
                float mainLayoutRatio = (float) mainLayout.getWidth() / mainLayout.getHeight();
                float bitmapRatio = (float) bitmapSource.getWidth() / bitmapSource.getHeight();
                // A layout that is wider than the image fits the image to its height, and
                // otherwise to its width. Example: a 1080x1600 layout (0.675) and a 3000x4000
                // bitmap (0.75) take the else branch, giving 1080 by 1080*4000/3000 = 1440.
                if (mainLayoutRatio > bitmapRatio) {
                    finalHeight = mainLayout.getHeight();
                    finalWidth = (finalHeight * bitmapSource.getWidth()) / bitmapSource.getHeight();
                } else {
                    finalWidth = mainLayout.getWidth();
                    finalHeight = (finalWidth * bitmapSource.getHeight()) / bitmapSource.getWidth();
                }
                // The crop view is given this scaled copy, not originalBitmap.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapSource, finalWidth, finalHeight, false);
                // The container around the crop view is sized exactly to the scaled image and
                // centered in its parent, so the crop frame cannot extend past the picture.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cropResizeLayout.setLayoutParams(layoutParams);
                cropImageView.setImageBitmap(scaledBitmap);
                cropperLayout.setVisibility(View.VISIBLE);
                cropperLayout.bringToFront();
            }
        });
    }
    /**
     * setupRecyclerView runs first. The image loader instance is only fetched here; onCreate
     * initializes it afterwards.
     */
    public void initViews() {
        setupRecyclerView();
        imageLoader = ImageLoader.getInstance();
        cropImageView = findViewById(R.id.iv_cropview);
        mainLayout = findViewById(R.id.main_layout);
        cropperLayout = findViewById(R.id.rl_cropper_layout);
        closeButton = findViewById(R.id.closeBtn);
        saveButton = findViewById(R.id.saveBtn);
        cropResizeLayout = findViewById(R.id.rl_cropresize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_eyelashes);
        Objects.requireNonNull(getSupportActionBar()).hide();

        MyAdsManager adsManager = MyAdsManager.Companion.getInstance();

        FrameLayout banner = findViewById(R.id.admobBanner);
        // Fills the admobBanner frame with a native ad. The callback ignores both of its
        // arguments.
        adsManager.showNativeAd(CropActivityEyeLashes.this, getString(R.string.Admob_Banner_ID), getString(R.string.Facebook_NativeBanner_ID), banner, R.layout.admob_native_layout, R.layout.native_banner_facebook_eye_color, true, 1, new Function2<Object, Boolean, Unit>() {
            @Override
            public Unit invoke(Object o, Boolean aBoolean) {
                return null;
            }
        });
        try {
            initViews();
            // Runs after initViews has fetched the instance and before either loadImageSync call
            // below, which need an initialized loader.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no crop available, the activity closes without calling setResult, so a
                    // caller waiting for a result receives RESULT_CANCELED.
                    if (cropImageView.getCroppedImage() == null) {
                        finish();
                        return;
                    }
                    // Passes the crop to later screens through a static field rather than through
                    // the intent.
                    SharedData.editBitmap = cropImageView.getCroppedImage();
                    // Type 0 returns RESULT_OK with an empty intent, and the caller reads the
                    // bitmap from SharedData. Type 1 opens the shape screen, and any other value
                    // opens the edit screen.
                    if (ImageFileHelper.typeActivity == 0) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    } else {
                        Intent intent;
                        if (ImageFileHelper.typeActivity == 1) {
                            intent = new Intent(CropActivityEyeLashes.this, ShapeActivityEyeLashes.class);
                        } else {
                            intent = new Intent(CropActivityEyeLashes.this, EditActivityEyeLashes.class);
                        }
                        startActivity(intent);
                    }
                    finish();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Must match the authority of the FileProvider declared for the app, or getUriForFile
            // throws and the catch below closes the activity.
            String FILE_PROVIDER_AUTHORITY = getPackageName() + ".provider";
            // If the intent has no extras, getExtras() returns null and this line throws; the
            // catch block then shows the error toast and finishes.
            Boolean isFromCamera = getIntent().getExtras().getBoolean("isFromCamera", false);
            String mCurrentPhotoPath = getIntent().getExtras().getString("mCurrentPhotoPath", null);
            String data = getIntent().getExtras().getString("myData", null);

            // Stored in a static field so the save handler, and any other screen reading it, sees
            // the caller's choice. The default is 0, which means return a result.
            ImageFileHelper.typeActivity = getIntent().getExtras().getInt("typeActivity", 0);

            // Camera photos are turned into a FileProvider content URI, and picked files go
            // through ImageFileHelper.toUri. A camera flag with a null path loads nothing and
            // leaves the screen without an image.
            if (isFromCamera) {
                if (mCurrentPhotoPath != null) {
                    // loadImageSync blocks the calling thread until the image is decoded. A null
                    // result is ignored by fitBitmapToLayout.
                    originalBitmap = imageLoader.loadImageSync(String.valueOf(FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(mCurrentPhotoPath))), loadOptions);
                    fitBitmapToLayout(originalBitmap);
                }
            } else {
                if(data != null) {
                    originalBitmap = imageLoader.loadImageSync(String.valueOf(ImageFileHelper.toUri(this, new File(data))), loadOptions);
                    fitBitmapToLayout(originalBitmap);
                } else {
                    // With no file path the activity stays open with no image shown. Saving then
                    // depends on getCroppedImage returning null to close it.
                    return;
                }
            }
        } catch (Exception e) {
            // Missing extras or a failed image load: say so and close, which hands the caller a
            // cancelled result.
            Toast.makeText(this, getString(R.string.txt_error_occured), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
