/*
 * Lets the user lay hair or symbol stickers taken from the app's asset folders over a source
 * image, then hands the combined picture on for saving. onCreate sizes stickerLayout to fit
 * CapturedBitmapHolder.sourceBitmap and lists the asset categories. It then fills a category strip
 * (CategoryAdapter), a grid of the chosen category (StickerItemAdapter, given this activity as its
 * OnSymbolSelectedListener), a horizontal strip of the same items (StickerAdapter) and a colour
 * strip (ColorAdapter). A pick either adds one plain sticker through addSticker or runs face
 * detection in loadStickerAsync, whose faces are cached in StickerConfig.cachedFaces so
 * drawStickerAt can size and place one sticker per face. The fields currentSticker, currentPath
 * and currentColor are shared by every click handler and adapter: they decide which rows are
 * highlighted and which sticker the flip, opacity and colour controls act on.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.HairChangerState;
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.MainFlowerEdt;
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.PhotoDisplayViewImage;
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.SaveActivity;
import com.nextgen.eye.color.changer.lense.photoeditor.R;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

/**
 * Places hair or symbol stickers over the captured image. Stickers are StickerView children of
 * stickerLayout, and the top child is the one selected after touches and deletions. Done captures
 * stickerLayout into CapturedBitmapHolder.capturedBitmap.
 */
public class StickerOperationActivity extends AppCompatActivity implements View.OnClickListener, StickerItemAdapter.OnSymbolSelectedListener {
    /**
     * Source image read from CapturedBitmapHolder.sourceBitmap in onCreate. computeFrameSize, the
     * face detection frame and the size check in onSymbolSelected all read it.
     */
    public Bitmap bitmap;
    /**
     * Each new sticker takes this value as its view id and then increments it, so stickers made by
     * addSticker and by the StickerAdapter click get distinct ids counting up from 1000.
     */
    int nextViewId=1000;
    Bundle extras;
    int bitmapWidth;
    int bitmapHeight;
    /**
     * scaledWidth and scaledHeight are the bitmap size times scalePercent / 100, in integer
     * pixels, and become the size of stickerLayout.
     */
    int scaledWidth;
    int scaledHeight;
    /**
     * Whole-number percentage that computeFrameSize picks so the bitmap fits the free screen area.
     * It can be above 100, which enlarges a small image.
     */
    int scalePercent;
    /**
     * Written by the background task in onCreate with the number of files in the first category,
     * then passed to StickerItemAdapter once that task finishes.
     */
    int itemCount = 0;
    LinearLayout stickerPanel;
    public ImageView addButton;
    /**
     * Folder names under "hairstyles" or "symbol", depending on stickerType. selectedCategory
     * indexes it, and asset paths are built as root + "/" + category + "/" + file.
     */
    String[] categories;
    ImageView flipHorizontalButton, flipVerticalButton, opacityButton, colorButton;
    LinearLayout bottomStickerLayout, opacityLayout;
    RelativeLayout stickerContainer;
    /**
     * Index into categories. It starts at 0 and CategoryAdapter clicks change it, so
     * onSymbolSelected and StickerAdapter list the files of whichever category was tapped last.
     */
    int selectedCategory=0;
    /**
     * Asset path of the selected sticker. StickerAdapter compares it with each row's built path to
     * highlight that row. onStickerDeleted sets it to "aa", which contains no slash and so can
     * never equal a built path, and that clears every highlight.
     */
    String currentPath;
    public ImageView mainImage;
    RecyclerView colorRecycler;
    RelativeLayout stickerLayout;
    ImageView galleryButton;
    RecyclerView stickerItemRecycler,categoryRecycler, stickerRecycler;
    TextView exitView, doneView;
    CategoryAdapter categoryAdapter;
    LinearLayoutManager layoutManager;
    /**
     * True when the current bitmap's size differs from the size stored in preferences, or after a
     * gallery click. While it is true, placement reruns face detection instead of reading
     * StickerConfig.cachedFaces.
     */
    boolean imageSizeChanged;
    String lastPath;

    AlertDialog progressDialog;
    ColorAdapter colorAdapter;
    /**
     * Hex colour string of the selected sticker, matched against colorHexes for the colour strip
     * highlight. onStickerDeleted sets it to "11", which starts without '#' and so matches no
     * entry.
     */
    String currentColor;
    /**
     * The sticker that flip, opacity and colour act on. It is null at start and can become null
     * after a deletion; the flip, colour and opacity buttons then only show a toast.
     */
    StickerView currentSticker;
    /**
     * Persists the last image size and the one-time category scroll flags, so both survive
     * restarts of the activity.
     */
    StickerPreferences preferences;

    ImageView hairButton;
    /**
     * Display density, used by computeFrameSize to turn the 128 dp and 20 dp allowances into
     * pixels.
     */
    float density;

    String firstPath;
    ImageView previewImage;
    StickerAdapter itemAdapter;
    FrameLayout nativeContainer;

    /**
     * Colour choices in display order. ColorAdapter shows one row per entry, tints its preview
     * with Color.parseColor, and passes the chosen string to StickerView.setColor.
     */
    String[] colorHexes = {
            "#FFFFFF", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239",
            "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38",
            "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1",
            "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68", "#404040"};

    /**
     * Read from the "stickerType" intent extra and compared with StickerConfig.HAIR_TYPE and
     * SYMBOL_TYPE throughout. With no extras it keeps Java's default of 0.
     */
    int stickerType;
    /**
     * colorLayoutManager and stickerLayoutManager are kept as fields because the adapter click
     * handlers ask them for the first and last visible positions.
     */
    MyCustomLayoutManager colorLayoutManager;
    MyCustomLayoutManager stickerLayoutManager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_sticker_operation_hairchanger);
        // Read before computeFrameSize, which converts its dp allowances with it.
        density = getResources().getDisplayMetrics().density;
        preferences = new StickerPreferences(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            stickerType = extras.getInt("stickerType");
        }
        // Views must be bound before computeFrameSize, which sets layout params on stickerLayout,
        // and before the adapters and listeners below.
        initViews();

        // sourceBitmap has to be set before this activity starts. The log line below dereferences
        // it outside any try, so a null here ends onCreate with a NullPointerException.
        bitmap = CapturedBitmapHolder.sourceBitmap;
        computeFrameSize();

        Log.d("loggingMyStkerPosition","height: "+bitmap.getHeight()+" width: "+bitmap.getWidth());

        mainImage.setImageBitmap(bitmap);

        // categories lists the hairstyles folders for HAIR_TYPE and the symbol folders for SYMBOL_TYPE.
        if (stickerType == StickerConfig.HAIR_TYPE) {
            try {
                categories = getAssets().list("hairstyles");
                getAssets().list("hairstyleCategory");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (stickerType == StickerConfig.SYMBOL_TYPE) {
            try {
                categories = getAssets().list("symbol");

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Hidden until onSymbolSelected or a sticker deletion shows it.
        stickerContainer.setVisibility(View.GONE);
        // This manager is kept in layoutManager because the scroll listener in setupCategoryScroll
        // checks its last visible position.
        categoryRecycler.setLayoutManager(layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(getApplicationContext(), categories);
        categoryRecycler.setAdapter(categoryAdapter);
        // Counts the files of the first category off the main thread. onPreExecute shows
        // ProgressHelper, and onPostExecute hides it again before creating the grid adapter, so
        // the grid only appears once the count is known.
        new AsyncTask<Void, Void, Void>() {

            // Runs on a worker thread. If listing throws, the exception is printed and itemCount
            // stays 0, which gives the grid no items.
            @SuppressLint("WrongThread")
            @Override
            public Void doInBackground(Void... params) {
                try {
                    if (stickerType == StickerConfig.SYMBOL_TYPE) {
                        itemCount = getAssets().list("symbol/" + categories[selectedCategory]).length;
                    } else if (stickerType == StickerConfig.HAIR_TYPE) {
                        itemCount = getAssets().list("hairstyles/" + categories[selectedCategory]).length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ProgressHelper.hide();
                // Runs on the main thread after doInBackground, so itemCount holds the finished
                // count here.
                stickerItemRecycler.setAdapter(new StickerItemAdapter(StickerOperationActivity.this, categories[selectedCategory], itemCount, stickerType));

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressHelper.show(StickerOperationActivity.this);
            }
        }.execute();
        // The key differs per sticker type, so the one-time category scroll hint plays once for
        // symbols and once for hair.
        setupCategoryScroll(stickerType == StickerConfig.SYMBOL_TYPE ? "stick_anim" : "hair_anim");
        colorAdapter = new ColorAdapter();
        // Both option rows start hidden. The stickColor and stickOpacity buttons reveal them only
        // when a sticker is current.
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);

        // A touch on the preview area clears every selection when it starts and, when it ends,
        // makes the top sticker current again.
        previewImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Because previewImage has a click listener set in initViews, it is clickable,
                    // so its own touch handling consumes the down event and the later ACTION_UP
                    // still reaches this listener.
                    case MotionEvent.ACTION_DOWN: {
                        deselectAllStickers();
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        try {
                            // With no children, getChildAt(-1) returns null, so currentSticker
                            // becomes null and the select() call throws a NullPointerException
                            // that the catch prints. A top child that is not a StickerView throws
                            // ClassCastException here instead and leaves currentSticker unchanged.
                            currentSticker = ((StickerView) (stickerLayout.getChildAt(stickerLayout.getChildCount() - 1)));
                            ((StickerView) (stickerLayout.getChildAt(stickerLayout.getChildCount() - 1))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Returning false lets the view's normal touch and click handling run after this
                // listener.
                return false;
            }
        });


    }

    private void initViews() {
        stickerPanel = (LinearLayout) findViewById(R.id.stickerlayout);
        // Opens the sticker panel through the i11 case in onClick.
        addButton = (ImageView) findViewById(R.id.i11);
        addButton.setOnClickListener(this);
        stickerContainer = (RelativeLayout) findViewById(R.id.rel);
        categoryRecycler = (RecyclerView) findViewById(R.id.stickercategoryrecycleview);
        stickerItemRecycler = (RecyclerView) findViewById(R.id.stickerrecycleview);

        // The sticker grid shows three items per row.
        stickerItemRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayout stickerOperationLayout = (LinearLayout) findViewById(R.id.stickerOperationLayout);
        opacityLayout = (LinearLayout) findViewById(R.id.opacity_seekbar_layout);
        flipHorizontalButton = (ImageView) findViewById(R.id.flipHorizontal);
        flipVerticalButton = (ImageView) findViewById(R.id.flipVertical);
        opacityButton = (ImageView) findViewById(R.id.stickOpacity);
        colorButton = (ImageView) findViewById(R.id.stickColor);
        colorRecycler = (RecyclerView) findViewById(R.id.colorRecyclerView);
        stickerRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        mainImage = (ImageView) findViewById(R.id.mainimgeviw);
        stickerLayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);
        bottomStickerLayout = (LinearLayout) findViewById(R.id.bottomstickerlayout);
        exitView = (TextView) findViewById(R.id.exit);

        doneView = (TextView) findViewById(R.id.done);
        galleryButton = (ImageView) findViewById(R.id.gallery11);
        galleryButton.setOnClickListener(this);
        RelativeLayout mainLay = (RelativeLayout)findViewById(R.id.mainLay);
        RelativeLayout header =(RelativeLayout)findViewById(R.id.header);
        hairButton = (ImageView) findViewById(R.id.stickHair);
        previewImage = (ImageView) findViewById(R.id.preViewImage);
        hairButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        opacityButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        exitView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        // Each strip gets its own manager because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        colorLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        stickerLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        colorRecycler.setLayoutManager(colorLayoutManager);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        // The SpotsDialog is the progress dialog that loadStickerAsync shows while face detection
        // runs.
        SpotsDialog.Builder b = new SpotsDialog.Builder();
        b.setContext(this);
        progressDialog = b.build();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onSymbolSelected(String name) {

        // The source image's size is remembered in preferences. A different height or width sets
        // imageSizeChanged, so placement below reruns loadStickerAsync instead of reusing
        // StickerConfig.cachedFaces from the earlier image.
        if (preferences.getInt("myImageHeight").intValue() == bitmap.getHeight() &&
                preferences.getInt("myImageWidth").intValue() == bitmap.getWidth()) {
            imageSizeChanged = false;
        } else {
            imageSizeChanged = true;
            preferences.putInt("myImageHeight", bitmap.getHeight());
            preferences.putInt("myImageWidth", bitmap.getWidth());
        }

        // Starts empty, so the strip shows no items if listing fails or if stickerType is neither
        // type.
        String dummyFiles[] = new String[0];

        try {
            if (stickerType == StickerConfig.SYMBOL_TYPE) {
                dummyFiles = getAssets().list("symbol/" + categories[selectedCategory]);
            }
            if (stickerType == StickerConfig.HAIR_TYPE) {
                dummyFiles = getAssets().list("hairstyles/" + categories[selectedCategory]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh StickerAdapter for the chosen category replaces the old one on every pick, so
        // the horizontal strip always shows the category that was picked from.
        itemAdapter = new StickerAdapter(categories[selectedCategory], dummyFiles);
        stickerRecycler.setAdapter(itemAdapter);
        stickerContainer.setVisibility(View.VISIBLE);
        // For a path built as root/category/file, element 1 is the category folder. These four
        // categories are added as one plain sticker with no face detection. A name without a slash
        // makes split("/")[1] throw ArrayIndexOutOfBoundsException.
        if (name.split("/")[1].equals(getString(R.string.assets_tattoo))
                || name.split("/")[1].equals(getString(R.string.assets_abs))
                || name.split("/")[1].equals(getString(R.string.assets_chest))
                || name.split("/")[1].equals(getString(R.string.assets_arms))) {

            addSticker(name);
        } else {

            // The panel closes so the image is visible while detection or placement happens.
            stickerPanel.setVisibility(View.GONE);

            // Detection runs when the image size changed or nothing is cached. Otherwise the
            // cached faces from the last detection are reused.
            if (imageSizeChanged || StickerConfig.cachedFaces == null) {
                loadStickerAsync(name);
            } else {
                loadCachedSticker(name);
            }
        }
        // Set after placement has been started. loadStickerAsync finishes later on the main
        // thread, so the highlight below already points at this path before its stickers exist.
        currentPath = name;
        stickerRecycler.scrollToPosition(itemAdapter.getSelectedPosition());

        itemAdapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    public void loadCachedSticker(String name) {
        // With no usable faces, the user sees a toast and gets one plain sticker instead of
        // face-placed ones.
        if (StickerConfig.cachedFaces == null || StickerConfig.cachedFaces.size() <= 0) {
            Toast.makeText(getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
            addSticker(name);
            return;
        }

        applyStickersToCanvas(name);
    }

    /**
     * Places one sticker per cached face. The canvas serves as the coordinate base that maps
     * bitmap pixels to stickerLayout pixels.
     */
    public void applyStickersToCanvas(String name) {
        Bitmap baseBitmap = CapturedBitmapHolder.sourceBitmap;

        Bitmap.Config config = baseBitmap.getConfig();

        // Bitmap.getConfig can return null for some bitmap formats, and copy needs a concrete
        // config, so ARGB_8888 is the fallback.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        // A mutable copy of the source bitmap. drawStickerAt reads only its width and height,
        // which equal the source bitmap's.
        Bitmap mutable = baseBitmap.copy(config, true);

        Canvas canvas = new Canvas(mutable);

        // SparseArray is walked by index with valueAt, so every stored face is visited whatever
        // its detector id.
        for (int i = 0; i < StickerConfig.cachedFaces.size(); i++) {
            drawStickerAt(StickerConfig.cachedFaces.valueAt(i), name, canvas);
        }
    }

    private void drawStickerAt(Face face, String name, Canvas canvas) {
        // Every call adds one new sticker. applyStickersToCanvas calls this once per entry in
        // StickerConfig.cachedFaces, so three entries place three copies of the same asset.
        deselectAllStickers();
        StickerView iv_sticker = addSticker(name);

        // A second load of the same asset, used here only for its width and height (the aspect
        // ratio) and for setBitmap. It must have a non-zero width, because the height formulas
        // divide by it.
        Bitmap stickerBitmap = MainFlowerEdt.loadAssetBitmap(getApplicationContext(), name);

        // Face.getWidth and getHeight return floats, so these halves keep fractions: a width of
        // 301 gives 150.5.
        float faceRatioWidth = face.getWidth() / 2;
        float faceRatioHeight = face.getHeight() / 2;

        // The top-left corner of the face box, in canvas pixels.
        float faceLeft = face.getPosition().x;
        float faceTop = face.getPosition().y;



        // Hair stickers, and hats among the symbols, take the whole face width.
        if (stickerType == StickerConfig.HAIR_TYPE || name.split("/")[1].equals(getString(R.string.assets_hats))) {
            // Width follows face.getWidth(), and height keeps the sticker bitmap's aspect ratio. face.getWidth()
            // = 300 with a 200 x 100 bitmap gives 300 x 150.
            iv_sticker.imageParams.width = (int) face.getWidth();
            iv_sticker.imageParams.height = (int) (face.getWidth() * stickerBitmap.getHeight() / stickerBitmap.getWidth());

            iv_sticker.imageView.setLayoutParams(iv_sticker.imageParams);

            // Sizes are mapped from bitmap pixels to layout pixels by multiplying by layout size
            // over canvas size. A 150 px height with a 600 px layout and a 1200 px canvas gives
            // 75, with integer division dropping any remainder.
            int stickerHeight = (iv_sticker.imageParams.height * stickerLayout.getHeight()) / canvas.getHeight();
            int stickerWidth = (iv_sticker.imageParams.width * stickerLayout.getWidth()) / canvas.getWidth();

            iv_sticker.setBitmap(stickerBitmap);

            // faceRatioHeight / 3 equals face.getHeight() / 6, so the hair sticker starts that far above
            // the y value. With y = 400 and face.getHeight() = 240, the top is 360 before mapping to the
            // layout.
            int stickerTop = (int) ((faceTop - faceRatioHeight / 3) * stickerLayout.getHeight() / canvas.getHeight());
            // No horizontal offset: the sticker begins at the left edge of the face box, and
            // because it is face-wide it ends at the right edge.
            int stickerLeft = (int) ((faceLeft) * stickerLayout.getWidth() / canvas.getWidth());

            // setPosition takes top, left, height and width in that order, all in stickerLayout
            // pixels.
            iv_sticker.setPosition(stickerTop, stickerLeft, stickerHeight, stickerWidth);

        } else if (stickerType == StickerConfig.SYMBOL_TYPE) {

            // The beard and mustache branches fill these two values. The shared placement after
            // the if chain then uses them.
            int stickerTop;
            float leftOffset;

            if (name.split("/")[1].equals(getString(R.string.assets_beard))) {

                // The beard is two thirds of face.getWidth() wide, so 300 gives 200.
                iv_sticker.imageParams.width = (int) (2 * face.getWidth() / 3);
                // The int cast wraps the product before the integer division by the bitmap width.
                // A face width of 300 with a 200 x 100 bitmap gives 2 * 100 * 100 = 20000, then
                // 20000 / 200 = 100.
                iv_sticker.imageParams.height = (int) (2 * (face.getWidth() / 3) * stickerBitmap.getHeight()) / stickerBitmap.getWidth();

                iv_sticker.imageView.setLayoutParams(iv_sticker.imageParams);

                // 9 * faceRatioHeight / 8 equals 9 * face.getHeight() / 16, so with face.getHeight() = 240 the
                // beard starts 135 below the y value.
                stickerTop = (int) ((faceTop + (9 * faceRatioHeight) / 8) * stickerLayout.getHeight() / canvas.getHeight());
                // faceRatioWidth / 3 equals face.getWidth() / 6, so a value of 300 shifts the beard 50
                // right of the x value.
                leftOffset = faceRatioWidth / 3;
            } else if (name.split("/")[1].equals(getString(R.string.assets_mustache))) {

                // The cast applies to face.getWidth() before the division by 3, so the width is an
                // integer quotient with the remainder dropped: 301 gives 100.
                iv_sticker.imageParams.width = (int) face.getWidth() / 3;
                // Unlike the width line above, this uses the float quotient: a face width of 301
                // and a 90 x 60 bitmap give 100.33 * 60 = 6020 after the cast, then 6020 / 90 =
                // 66.
                iv_sticker.imageParams.height = (int) ((face.getWidth()/3) * stickerBitmap.getHeight()) / stickerBitmap.getWidth();

                iv_sticker.imageView.setLayoutParams(iv_sticker.imageParams);

                // 5 * faceRatioHeight / 4 equals 5 * face.getHeight() / 8, so face.getHeight() = 240 puts the
                // mustache 150 below the y value.
                stickerTop = (int) ((faceTop + (5*faceRatioHeight)/4) * stickerLayout.getHeight() / canvas.getHeight());
                // faceRatioWidth / 1.5 equals face.getWidth() / 3, a shift of 100 for a value of 300.
                leftOffset = faceRatioWidth / 1.5F;
            } else {
                // Goggles and ties are placed here directly; other symbols get no position.
                if (name.split("/")[1].equals(getString(R.string.assets_goggles))) {

                    iv_sticker.imageParams.width = (int) (2 * face.getWidth()/ 3);
                    iv_sticker.imageParams.height = (int) (2 * (face.getWidth() /3 )* stickerBitmap.getHeight()) / stickerBitmap.getWidth();

                    iv_sticker.imageView.setLayoutParams(iv_sticker.imageParams);

                    iv_sticker.setBitmap(stickerBitmap);

                    // Goggles sit face.getHeight() / 4 below the y value and face.getWidth() / 6 right of the x
                    // value, both then mapped to layout pixels.
                    int gogglesTop = (int) ((faceTop + (faceRatioHeight)/2) * stickerLayout.getHeight() / canvas.getHeight());
                    // Worked case: x = 100 and a face width of 300 give a left of 150 before
                    // mapping. A 1080 px wide layout over a 2160 px canvas then halves that to 75.
                    int gogglesLeft = (int) ((faceLeft + (faceRatioWidth)/3) * stickerLayout.getWidth() / canvas.getWidth());

                    iv_sticker.setPosition(gogglesTop, gogglesLeft,
                            (stickerLayout.getHeight() * iv_sticker.imageParams.height) / canvas.getHeight(),
                            (stickerLayout.getWidth() * iv_sticker.imageParams.width) / canvas.getWidth());
                }
                // The goggles and tie checks are separate ifs, so each is tested on its own
                // against the category name.
                if (name.split("/")[1].equals(getString(R.string.assets_tie))) {
                    iv_sticker.imageParams.width = (int) (2 * face.getWidth()/ 3);
                    iv_sticker.imageParams.height = (int) (2 * (face.getWidth() /3 )* stickerBitmap.getHeight()) / stickerBitmap.getWidth();

                    iv_sticker.imageView.setLayoutParams(iv_sticker.imageParams);

                    iv_sticker.setBitmap(stickerBitmap);

                    // The tie starts face.getHeight() / 6 below the face's bottom edge, mapped to
                    // layout pixels like the other symbols.
                    int tieTop = (int) ((faceTop + face.getHeight() + (faceRatioHeight) / 3) * stickerLayout.getHeight() / canvas.getHeight());
                    // Same horizontal rule as the goggles: a face width of 300 shifts the tie 50
                    // px right of the face's left edge in bitmap pixels.
                    int tieLeft = (int) ((faceLeft + (faceRatioWidth) / 3) * stickerLayout.getWidth() / canvas.getWidth());

                    iv_sticker.setPosition(tieTop, tieLeft,
                            (stickerLayout.getHeight() * iv_sticker.imageParams.height) / canvas.getHeight(),
                            (stickerLayout.getWidth() * iv_sticker.imageParams.width) / canvas.getWidth());
                }
                // Returning here means the shared placement below runs only for beard and
                // mustache. A symbol that matches none of the named categories stays as addSticker
                // created it.
                return;
            }

            // Worked case for a beard: x = 100 and a face width of 300 give an offset of 50 and a
            // left of 150. That is then scaled by layout width over canvas width like every other
            // coordinate here.
            int stickerLeft = (int) ((faceLeft + leftOffset) * stickerLayout.getWidth() / canvas.getWidth());

            // The bitmap is set only after imageParams has been sized, so the sticker shows the
            // asset at the computed size.
            iv_sticker.setBitmap(stickerBitmap);

            int stickerHeight = (iv_sticker.imageParams.height * stickerLayout.getHeight()) / canvas.getHeight();
            int stickerWidth = (iv_sticker.imageParams.width * stickerLayout.getWidth()) / canvas.getWidth();

            iv_sticker.setPosition(stickerTop, stickerLeft, stickerHeight, stickerWidth);
        }
    }

    /**
     * One-time hint that the category strip scrolls. On the first layout it smooth-scrolls to the
     * last category, and reaching the end makes it jump back to the first after 500 ms. The
     * preference flag keeps the hint from running again on later launches.
     */
    private void setupCategoryScroll(final String key) {
        if (!preferences.isCached(key)) {
            categoryRecycler.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!preferences.isCached(key)) {
                                // Scrolling to categories.length - 1 needs a non-null categories
                                // array. An empty array gives -1.
                                categoryRecycler.smoothScrollToPosition(categories.length - 1);
                                preferences.setCached(key, true);
                            }
                            // The listener removes itself so it acts on the first global layout
                            // only.
                            categoryRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Compares the last visible item with the final index: 8 categories end the
                    // hint when item 7 is on screen.
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        categoryRecycler.stopScroll();
                        // The Handler is created on the main thread inside onScrolled, so the
                        // delayed jump to position 0 also runs there, half a second later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                categoryRecycler.scrollToPosition(0);
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the opacity row for the given sticker: an icon and a 0 to 255 SeekBar whose changes
     * go straight to that sticker. Clicks and deletions call it again when the row is open, so the
     * bar always controls the sticker that was just selected.
     */
    @SuppressLint("WrongConstant")
    public void showOpacityControl(final StickerView sticker) {

        // Old children are removed first so repeated calls leave only one row.
        opacityLayout.removeAllViews();
        opacityLayout.invalidate();
        opacityLayout.bringToFront();

        RelativeLayout.LayoutParams opacityLayoutParams = (RelativeLayout.LayoutParams) opacityLayout.getLayoutParams();
        // 15 dp side margins, converted to pixels through StickerConfig.dpToPixels.
        opacityLayoutParams.setMargins(StickerConfig.dpToPixels(15), 0, StickerConfig.dpToPixels(15), 0);
        opacityLayout.setLayoutParams(opacityLayoutParams);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rowParams);
        layout.setGravity(Gravity.CENTER);


        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.drawable.st_opacity);
        // The icon and the SeekBar are tinted with the same R.color.selected colour.
        int color1 = ContextCompat.getColor(this, R.color.selected);
        imageView.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
        iconParams.rightMargin = StickerConfig.dpToPixels(20);
        imageView.setLayoutParams(iconParams);
        layout.addView(imageView);

        SeekBar seekBar = new SeekBar(this);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        rowParams.gravity = Gravity.CENTER;


        int color = ContextCompat.getColor(this, R.color.selected);
        seekBar.getProgressDrawable()
                .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        seekBar.getThumb()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);

        float op = sticker.getOpacity();
        Log.d("stickerOpacity", "op: " + op);
        seekBar.setLayoutParams(seekBarParams);
        // Opacity is a 0 to 1 float scaled to 0 to 255. An opacity of 0.5 gives 127 because the
        // cast drops the .5.
        seekBar.setMax(255);
        seekBar.setProgress((int) (op * 255f));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 127 becomes about 0.498, so a full round trip can lose a little
                // precision.
                sticker.setOpacity(progress / 255.0f);

            }
        });

        layout.addView(seekBar);
        opacityLayout.addView(layout);
        opacityLayout.setVisibility(View.VISIBLE);
        // onStickerUpdated has an empty body here, so this call changes nothing.
        onStickerUpdated();
        opacityLayout.invalidate();

    }

    @SuppressLint("WrongConstant")
    public StickerView addSticker(final String path) {
        // Builds the sticker from the asset bitmap using the application context, so the view does
        // not keep a reference to this activity.
        final StickerView sticker = new StickerView(getApplicationContext(), MainFlowerEdt.loadAssetBitmap(getApplicationContext(), path));
        // split("/")[1] assumes at least two path segments. A path without a slash throws before
        // the sticker is added.
        Log.d("qqqqqqqqq", "nn" + path.split("/")[1]);

        sticker.setPath(path);
        currentColor = sticker.getColor();

        // The colour button appears only when the path's first segment equals the assets_hairstyle
        // string or its second equals the beard or mustache string. The same test is repeated in
        // both click handlers.
        if (path.split("/")[0].equals(getString(R.string.assets_hairstyle))
                || path.split("/")[1].equals(getString(R.string.assets_beard))
                || path.split("/")[1].equals(getString(R.string.assets_mustache))) {
            colorButton.setVisibility(View.VISIBLE);
        } else {
            colorButton.setVisibility(View.GONE);
        }
        onStickerUpdated();
        // Adding appends the sticker as the last child, which makes it the top sticker that
        // touches and deletions select. bringToFront then raises stickerLayout above its sibling
        // views.
        stickerLayout.addView(sticker);
        stickerLayout.bringToFront();
        // The id is set after addView and takes the next counter value.
        sticker.setId(nextViewId++);
        onStickerAdded(sticker);

        stickerLayout.invalidate();
        stickerLayout.requestLayout();
        stickerLayout.postInvalidate();
        // The new sticker becomes the target of flip, opacity and colour straight away.
        currentSticker = sticker;
        stickerPanel.setVisibility(View.GONE);
        // Tapping a sticker makes it the only selected one, shows the bottom bar, syncs
        // currentPath and currentColor so both strips highlight its values, and rebinds an open
        // opacity row to it.
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectAllStickers();
                sticker.select();
                bottomStickerLayout.setVisibility(View.VISIBLE);
                currentPath = sticker.getPath();
                lastPath = currentPath;
                currentColor = sticker.getColor();
                colorRecycler.scrollToPosition(colorAdapter.getSelectedPosition());

                if (path.split("/")[0].equals(getString(R.string.assets_hairstyle))
                        || path.split("/")[1].equals(getString(R.string.assets_beard))
                        || path.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    colorButton.setVisibility(View.VISIBLE);
                } else {
                    colorButton.setVisibility(View.GONE);
                }
                currentSticker = sticker;
                // itemAdapter is created in onSymbolSelected, so this handler expects a sticker to
                // have been picked through that path first.
                stickerRecycler.scrollToPosition(itemAdapter.getSelectedPosition());
                itemAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                if (opacityLayout.getVisibility() == View.VISIBLE) {
                    showOpacityControl(sticker);
                }

            }
        });
        // Wires the deletion callback, which picks a new current sticker.
        setStickerListener(sticker);

        return sticker;
    }


    /**
     * The parameters come as height then width, while RelativeLayout.LayoutParams takes width then
     * height. The layout is centred in its parent.
     */
    public void setCanvasSize(int height,int width){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerLayout.setLayoutParams(params);
    }

    /**
     * Fits the bitmap into the screen minus 128 dp of height and 20 dp of width. Worked case: a
     * 2000 x 1000 bitmap with 1500 px height and 1000 px width free gives 150% by height, so 3000
     * x 1500. That is too wide, so the percent becomes 50 and the frame 1000 x 500.
     */
    public void computeFrameSize() {
        try {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // StickerConfig.availableHeight and availableWidth give the base screen space; the dp
            // allowances are converted to pixels with density.
            int availableHeight = (int) (StickerConfig.availableHeight() - (128 * density));
            int availableWidth = (int) (StickerConfig.availableWidth() - (20 * density));
            // Integer division: a 1000 px tall bitmap with 1500 px free gives 150, and a 1333 px
            // one gives 112.
            scalePercent = 100 * availableHeight / bitmapHeight;
            computeScaledSize();
            if (scaledHeight > availableHeight) {
                scalePercent = 100 * availableHeight / bitmapHeight;
                computeScaledSize();
            } else if (scaledWidth > availableWidth) {
                scalePercent = 100 * availableWidth / bitmapWidth;
                computeScaledSize();
            }

            Log.d("framesize2",scaledWidth+"-"+scaledHeight);
            // Any exception, such as a null bitmap or a zero height dividing by zero, skips this
            // call, and stickerLayout then keeps its size from the layout file.
            setCanvasSize(scaledHeight,scaledWidth);


        } catch (Exception ignored) {

        }
    }



    /**
     * Detects faces in bitmap off the main thread, stores them in StickerConfig.cachedFaces and
     * places one sticker per face. If no face is found it clears the cache and adds a single plain
     * sticker.
     */
    public void loadStickerAsync(final String path) {

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, SparseArray<Face>> asyncTask = new AsyncTask<Void, Void, SparseArray<Face>>() {

            FaceDetector detector;
            Frame frame;

            // onPreExecute runs on the main thread before doInBackground, so detector and frame
            // exist when the background call uses them. The progress dialog stays up until
            // onPostExecute dismisses it.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                FaceDetector.Builder builder = new FaceDetector.Builder(getApplicationContext());
                // Tracking is off because the frame is one still bitmap, not a stream of video
                // frames.
                builder.setTrackingEnabled(false);
                detector = builder.build();
                Frame.Builder builder1 = new Frame.Builder();
                builder1.setBitmap(bitmap);
                frame = builder1.build();
                progressDialog.setMessage(getString(R.string.df));
                progressDialog.show();
            }

            @Override
            public SparseArray<Face> doInBackground(Void... params) {
                // The detector call can take time, so it runs on the worker thread. It reads only
                // the detector and frame set in onPreExecute.
                return detector.detect(frame);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onPostExecute(SparseArray<Face> faces) {
                super.onPostExecute(faces);
                progressDialog.dismiss();
                // Clears every selection before new stickers are added, so only the newly placed
                // stickers can end up selected.
                deselectAllStickers();
                // A null or empty result clears the cache, so the next pick runs detection again
                // instead of reusing stale faces.
                if (faces == null || faces.size() <= 0) {
                    StickerConfig.cachedFaces = null;
                    Toast.makeText(getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
                    addSticker(path);
                    return;
                }

                StickerConfig.cachedFaces = new SparseArray<Face>();
                // A clone of the detector's array is kept. Later picks reuse it through
                // loadCachedSticker until a gallery click or a new image size makes detection run
                // again.
                StickerConfig.cachedFaces = faces.clone();
                applyStickersToCanvas(path);
            }
        };
        asyncTask.execute();
    }

    /**
     * Tints the bundled hair sample for a colour row. The sample is decoded and copied as a
     * mutable bitmap, then redrawn onto itself through a LightingColorFilter. Each RGB channel is
     * multiplied by the colour's channel / 255 and then 1 is added to blue, so a white pixel with
     * #FF8000 becomes about (255, 128, 1).
     */
    public void setTintedPreview(ImageView im, int color) {
        // The resource is decoded again on every bind, so each colour row gets its own bitmap.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hair_samp);
        Bitmap bwBitmap = bmp.copy(bmp.getConfig(), true);
        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);
        Canvas canvas = new Canvas(bwBitmap);
        canvas.drawBitmap(bwBitmap, 0, 0, p);
        im.setImageBitmap(bwBitmap);
    }

    public void onStickerUpdated() {
    }

    public void onStickerAdded(StickerView sticker) {
    }

    /**
     * Only StickerView children are deselected. Any other child view is skipped.
     */
    public void deselectAllStickers() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) stickerLayout.getChildAt(i)).deselect();
            }
        }
    }

    public void confirmExit() {
        showExitDialog();
    }

    /**
     * Horizontal LinearLayoutManager used by the colour strip and the sticker strip.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        MyCustomLayoutManager(Context context) {
            super(context);
        }

        /**
         * The one-argument LinearLayoutManager constructor passes its default orientation through
         * setOrientation. This override makes both strips horizontal whatever value is passed.
         */
        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(HORIZONTAL);
        }

        // Smooth scrolling is turned off for these lists.
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        }


    }

    /**
     * Integer math truncates at each step: 75% of 1333 gives 99975 / 100 = 999.
     */
    public void computeScaledSize() {
        scaledHeight = scalePercent * bitmapHeight / 100;
        scaledWidth = scalePercent * bitmapWidth / 100;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Back first closes an open sticker panel, and only asks to exit when the panel is already
        // closed.
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
        } else {
            confirmExit();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // In each toolbar case the button icons are reset so that only the tapped button shows its
        // pressed image.
        switch (v.getId()) {
            case R.id.gallery11:
                galleryButton.setImageResource(R.drawable.gallery_presed);
                hairButton.setImageResource(R.drawable.hair);
                colorButton.setImageResource(R.drawable.color);
                opacityButton.setImageResource(R.drawable.opacity);
                // A new image will be picked, so the cached faces are dropped and the size flag
                // forces detection on the next placement.
                imageSizeChanged = true;
                StickerConfig.cachedFaces = null;
                startActivity(new Intent(StickerOperationActivity.this, PhotoDisplayViewImage.class));
                // These flags are set right after startActivity. The new activity is created only
                // after this handler returns, so it sees them.
                HairChangerState.pickFromSticker = true;
                HairChangerState.pickFromEditor = false;
                break;

            case R.id.stickHair:
                galleryButton.setImageResource(R.drawable.gallery);
                hairButton.setImageResource(R.drawable.hair_presed);
                colorButton.setImageResource(R.drawable.color);
                opacityButton.setImageResource(R.drawable.opacity);
                // Opens the sticker panel and hides both option rows.
                stickerPanel.setVisibility(View.VISIBLE);
                onStickerUpdated();
                opacityLayout.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                break;
            case R.id.flipHorizontal:

                galleryButton.setImageResource(R.drawable.gallery);
                hairButton.setImageResource(R.drawable.hair);
                colorButton.setImageResource(R.drawable.color);
                opacityButton.setImageResource(R.drawable.opacity);

                // Flips act on currentSticker only. With none current, a toast is shown instead.
                if (currentSticker != null) {
                    currentSticker.flipHorizontal();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_add_stickers), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.flipVertical:
                galleryButton.setImageResource(R.drawable.gallery);
                hairButton.setImageResource(R.drawable.hair);
                colorButton.setImageResource(R.drawable.color);
                opacityButton.setImageResource(R.drawable.opacity);
                if (currentSticker != null) {
                    currentSticker.flipVertical();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_add_stickers), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.stickColor:
                galleryButton.setImageResource(R.drawable.gallery);
                hairButton.setImageResource(R.drawable.hair);
                colorButton.setImageResource(R.drawable.color_presed);
                opacityButton.setImageResource(R.drawable.opacity);

                if (currentSticker != null) {
                    // The adapter is set again and the strip scrolls to the current colour, so the
                    // highlight matches the current sticker.
                    colorRecycler.setAdapter(colorAdapter);
                    stickerContainer.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    colorRecycler.scrollToPosition(colorAdapter.getSelectedPosition());
                    colorRecycler.setVisibility(View.VISIBLE);
                    onStickerUpdated();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_add_stickers), Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.stickOpacity:
                galleryButton.setImageResource(R.drawable.gallery);
                hairButton.setImageResource(R.drawable.hair);
                colorButton.setImageResource(R.drawable.color);
                opacityButton.setImageResource(R.drawable.opacity_presed);

                // Builds the same opacity row as showOpacityControl. This version's listener reads
                // currentSticker on every change rather than holding one sticker.
                if (currentSticker != null) {
                    colorRecycler.setVisibility(View.GONE);
                    stickerContainer.setVisibility(View.GONE);

                    opacityLayout.removeAllViews();
                    opacityLayout.invalidate();
                    opacityLayout.bringToFront();

                    RelativeLayout.LayoutParams opacityLayoutParams = (RelativeLayout.LayoutParams) opacityLayout.getLayoutParams();
                    opacityLayoutParams.setMargins(StickerConfig.dpToPixels(15), 0, StickerConfig.dpToPixels(15), 0);
                    opacityLayout.setLayoutParams(opacityLayoutParams);

                    final LinearLayout layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layout.setLayoutParams(rowParams);
                    layout.setGravity(Gravity.CENTER);


                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setImageResource(R.drawable.st_opacity);
                    int color1 = ContextCompat.getColor(this, R.color.selected);
                    imageView.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
                    iconParams.rightMargin = StickerConfig.dpToPixels(20);
                    imageView.setLayoutParams(iconParams);
                    layout.addView(imageView);

                    SeekBar seekBar = new SeekBar(this);
                    LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    rowParams.gravity = Gravity.CENTER;


                    int color = ContextCompat.getColor(this, R.color.selected);
                    seekBar.getProgressDrawable()
                            .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                    seekBar.getThumb()
                            .setColorFilter(color, PorterDuff.Mode.SRC_IN);

                    float op = currentSticker.getOpacity();
                    Log.d("stickerOpacity", "op: " + op);
                    seekBar.setLayoutParams(seekBarParams);
                    seekBar.setMax(255);
                    seekBar.setProgress((int) (op * 255f));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            currentSticker.setOpacity(progress / 255.0f);

                        }
                    });

                    layout.addView(seekBar);
                    opacityLayout.addView(layout);
                    opacityLayout.setVisibility(View.VISIBLE);
                    onStickerUpdated();
                    opacityLayout.invalidate();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_please_stickers), Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.i11:
                // The add button only opens the panel. Adding happens when an item is picked.
                stickerPanel.setVisibility(View.VISIBLE);
                break;

            case R.id.exit:
                // Same behaviour as the back button: close the panel if open, otherwise ask to
                // exit.
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    stickerPanel.setVisibility(View.GONE);
                } else {
                    confirmExit();
                }

                break;
            case R.id.done:

                // Stickers are deselected first so the capture shows them in their deselected
                // state.
                deselectAllStickers();
                stickerLayout.invalidate();
                // The capture is stored for SaveActivity, and both save values are set to 100
                // before it starts.
                CapturedBitmapHolder.capturedBitmap = captureLayout(stickerLayout);
                HairChangerState.savePercentValue = 100;
                HairChangerState.saveLevelValue = 100;
                startActivity(new Intent(StickerOperationActivity.this, SaveActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Exit dialog with three image buttons: one just closes it, one closes it and finishes this
     * activity, and one opens a developer page on the Play Store through an ACTION_VIEW intent.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.addialog_hairchanger);


        ImageView moreAppsButton = (ImageView) dialog.findViewById(R.id.noo);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.n11);
        ImageView exitButton = (ImageView) dialog.findViewById(R.id.yess);
        nativeContainer=(FrameLayout)dialog.findViewById(R.id.native_container);
        // Cleared so the container starts empty each time the dialog is built.
        nativeContainer.removeAllViews();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }
            }
        });

        dialog.show();

    }

    /**
     * Sets a deletion callback on the given sticker. The callback resets the controls and makes
     * the last child of stickerLayout the current sticker.
     */
    public void setStickerListener(final StickerView stickerView) {
        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onStickerDeleted() {
                // The option rows are hidden and the item strip shown. currentPath and
                // currentColor get values that match no item, so both strips lose their highlight.
                opacityLayout.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                currentSticker = null;
                currentPath = "aa";
                currentColor = "11";
                itemAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                onStickerUpdated();
                try {

                    // If no child is left, getChildAt(-1) returns null and select() throws. The
                    // catch then scrolls the strip to 0 and leaves currentSticker null.
                    currentSticker = ((StickerView) (stickerLayout.getChildAt(stickerLayout.getChildCount() - 1)));
                    ((StickerView) (stickerLayout.getChildAt(stickerLayout.getChildCount() - 1))).select();
                    currentPath = currentSticker.getPath();
                    currentColor = currentSticker.getColor();
                    lastPath = currentPath;
                    itemAdapter.notifyDataSetChanged();
                    colorRecycler.scrollToPosition(colorAdapter.getSelectedPosition());
                    stickerRecycler.scrollToPosition(itemAdapter.getSelectedPosition());
                    colorAdapter.notifyDataSetChanged();
                    // This test follows the hide on the first line of this callback, so it only
                    // reopens the opacity row if that row is visible again by this point.
                    if (opacityLayout.getVisibility() == View.VISIBLE) {
                        showOpacityControl(currentSticker);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stickerRecycler.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Draws the layout into a new ARGB_8888 bitmap so transparency is kept. A layout that has not
     * been measured has zero size, createBitmap then throws IllegalArgumentException, and the
     * method logs it and returns null.
     */
    public Bitmap captureLayout(RelativeLayout relativeLayout) {

        Bitmap bitmap = null;
        try {

            // The background is made transparent so only the image and the stickers end up in the
            // capture.
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            relativeLayout.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }
    /**
     * Horizontal strip of every file in one category. Tapping a row either swaps the current
     * sticker's image in place or, with no sticker current, places new stickers through face
     * detection or the face cache.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        String[] files;
        String category;

        StickerAdapter(String category, String[] files) {
            this.files = files;
            this.category = category;
        }

        /**
         * Scans every file and returns the index of the last one whose built path equals
         * currentPath, or 0 when nothing matches or currentPath is null.
         */
        public int getSelectedPosition() {
            if (currentPath == null) {
                return 0;
            } else {
                int a = 0;
                for (int i = 0; i < files.length; i++) {
                    if (currentPath.equals((stickerType == StickerConfig.SYMBOL_TYPE ? "symbol/" : "hairstyles/") + category + "/" + files[i])) {
                        a = i;
                    }
                }
                return a;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onBindViewHolder(final StickerViewHolder holder, final int position) {
            String assetsPath = (stickerType == StickerConfig.HAIR_TYPE ? "hairstyles/" + category : "symbol/" + category) + "/" + files[position];
            Log.d("rrrrrrrrrr", files[position] + "");

            Glide.with(getApplicationContext())
                    .load(Uri.parse("file:///android_asset/" + assetsPath))
                    .into(holder.image);

            // files[0] is read on every bind, so binding needs a non-empty file list.
            firstPath = (stickerType == StickerConfig.HAIR_TYPE ? "hairstyles/" + category : "symbol/" + category) + "/" + files[0];
            // With a null currentPath the background is not touched, so a recycled row keeps the
            // background it had before.
            if (currentPath != null) {
                if (currentPath.equals(assetsPath)) {
                    holder.card.setBackgroundResource(R.drawable.borderxml);

                } else {
                    holder.card.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            holder.image.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    int index = stickerLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = stickerLayoutManager.findLastVisibleItemPosition();
                    Log.d("smoothScrolllllll", "index : " + index + ",last: " + lastItem);
                    // index + 1 == 0 means index is -1, no visible item. A first visible index of
                    // 0 or -1 does nothing. Otherwise a last visible index of 0 or 1 requests a
                    // smooth scroll to position 1, which MyCustomLayoutManager turns into a no-op.
                    if (index == 0 || index + 1 == 0) {
                    } else if (lastItem == 0 || lastItem - 1 == 0) {
                        stickerRecycler.smoothScrollToPosition(1);
                    }
                    notifyDataSetChanged();
                    // With a sticker current, the tap swaps that sticker's path and image in place
                    // and returns, so no new sticker is added.
                    if (currentSticker != null) {
                        Bitmap selectedBitmap = MainFlowerEdt.loadAssetBitmap(getApplicationContext(), assetsPath);
                        Log.d("aaaaaabbbbbbcccc", "bitmap: " + selectedBitmap);

                        currentSticker.setPath(assetsPath);
                        currentSticker.setBitmap(selectedBitmap);
                        currentSticker.invalidate();
                        currentPath = assetsPath;
                        lastPath = assetsPath;
                        currentColor = currentSticker.getColor();
                        notifyDataSetChanged();
                        return;
                    }

                    // With no sticker current, placement goes through face detection or the cached
                    // faces. Those calls add the visible stickers, while iv_sticker below supplies
                    // the path and colour that the strips highlight.
                    if (imageSizeChanged || StickerConfig.cachedFaces == null) {
                        loadStickerAsync(assetsPath);
                    } else {
                        loadCachedSticker(assetsPath);
                    }
                    StickerView iv_sticker = new StickerView(getApplicationContext(), MainFlowerEdt.loadAssetBitmap(getApplicationContext(), assetsPath));
                    colorRecycler.setAdapter(colorAdapter);

                    Log.d("qqqqqqqqq", "nn" + assetsPath.split("/")[1]);

                    iv_sticker.setPath(assetsPath);
                    currentPath = assetsPath;
                    currentColor = iv_sticker.getColor();
                    colorAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();

                    // Cleared for a new placement, unlike the in-place swap above, which stores
                    // the new path.
                    lastPath = "";


                    if (assetsPath.split("/")[0].equals(getString(R.string.assets_hairstyle))
                            || assetsPath.split("/")[1].equals(getString(R.string.assets_beard))
                            || assetsPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                        colorButton.setVisibility(View.VISIBLE);
                    } else {
                        colorButton.setVisibility(View.GONE);
                    }
                    stickerRecycler.setVisibility(View.VISIBLE);
                    stickerLayout.bringToFront();
                    iv_sticker.setId(nextViewId++);
                    onStickerAdded(iv_sticker);

                    stickerLayout.invalidate();
                    stickerLayout.requestLayout();
                    stickerLayout.postInvalidate();
                    stickerPanel.setVisibility(View.GONE);
                    setStickerListener(iv_sticker);
                    // This listener repeats the one in addSticker, using the path captured at this
                    // tap.
                    iv_sticker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deselectAllStickers();
                            iv_sticker.select();

                            bottomStickerLayout.setVisibility(View.VISIBLE);
                            currentPath = iv_sticker.getPath();
                            currentColor = iv_sticker.getColor();
                            colorAdapter.notifyDataSetChanged();
                            lastPath = currentPath;
                            notifyDataSetChanged();

                            if (assetsPath.split("/")[0].equals(getString(R.string.assets_hairstyle))
                                    || assetsPath.split("/")[1].equals(getString(R.string.assets_beard))
                                    || assetsPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                                colorButton.setVisibility(View.VISIBLE);
                            } else {
                                colorButton.setVisibility(View.GONE);
                            }
                            currentSticker = iv_sticker;
                            colorRecycler.scrollToPosition(colorAdapter.getSelectedPosition());

                            if (opacityLayout.getVisibility() == View.VISIBLE) {
                                showOpacityControl(iv_sticker);
                            }
                            stickerRecycler.scrollToPosition(itemAdapter.getSelectedPosition());

                        }
                    });

                }
            });
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_adapter_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            LinearLayout card;

            public StickerViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.hair_styleImage);
                card = (LinearLayout) itemView.findViewById(R.id.card);
            }
        }
    }
    /**
     * Strip of tinted hair samples, one per colourHexes entry, that recolours the current sticker
     * when tapped.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        /**
         * Returns the index of the last entry equal to currentColor, or 0 when it is null or
         * matches nothing.
         */
        public int getSelectedPosition() {
            if (currentColor == null) {
                return 0;
            } else {
                int a = 0;
                for (int i = 0; i < colorHexes.length; i++) {
                    if (currentColor.equals(colorHexes[i])) {
                        a = i;
                    }

                }
                return a;
            }
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, final int position) {
            setTintedPreview(holder.colorView, Color.parseColor(colorHexes[position]));
            // 0 is a fully transparent colour, so unselected rows show no background. A null
            // currentColor leaves a recycled row's background as it was.
            int color12 = 0;
            if (currentColor != null) {
                if (currentColor.equals(colorHexes[position])) {
                    color12 = ContextCompat.getColor(getApplicationContext(), R.color.selected);
                    holder.card.setBackgroundColor(color12);
                } else {
                    holder.card.setBackgroundColor(color12);
                }
            }

            holder.colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = colorLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = colorLayoutManager.findLastVisibleItemPosition();
                    // The same visibility rule as in StickerAdapter: a smooth scroll to 1 only
                    // when the last visible index is 0 or 1, and that scroll does nothing with
                    // this layout manager.
                    if (index == 0 || index + 1 == 0) {

                    } else if (lastItem == 0 || lastItem - 1 == 0) {
                        colorRecycler.smoothScrollToPosition(1);
                    }
                    currentColor = colorHexes[position];
                    notifyDataSetChanged();
                    // Needs a non-null currentSticker. The strip is shown only while a sticker is
                    // current, and deletion hides it.
                    currentSticker.setColor(colorHexes[position]);
                }
            });
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ColorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.color_adapter_item_hairchanger, parent, false));
        }

        @Override
        public int getItemCount() {
            return colorHexes.length;
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {
            ImageView colorView;
            LinearLayout card;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorView = (ImageView) itemView.findViewById(R.id.color_tv);
                card = (LinearLayout) itemView.findViewById(R.id.card);
            }
        }
    }
    /**
     * Strip of category names. A tap selects a category and rebuilds the sticker grid with that
     * category's files.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        String[] categories;
        Context context;
        /**
         * selectedPosition starts at 0, so the first category is drawn dark and every other one
         * light until a tap.
         */
        int selectedPosition, maxItemWidth, subItemCount=0;
        public CategoryAdapter(Context context, String[] categories) {
            this.categories = categories;
            this.context = context;
            // Every new adapter configures the global ImageLoader again through initImageLoader.
            initImageLoader(context);
        }
        @Override
        public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

            Log.e("array11", "assets://hairstyleCategory/" + categories[position] + "/unselected");

            holder.label.setText(categories[position]);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the local and the activity-wide selection are updated, so the text
                    // colours and later picks agree on the category.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    selectedCategory = position;

                    // Only the hair type recounts files here. For other types subItemCount keeps
                    // its previous value.
                    if (stickerType == StickerConfig.HAIR_TYPE) {
                        AssetManager mgr = getAssets();
                        try {
                            subItemCount = mgr.list("hairstyles/"
                                    + categories[selectedCategory]).length;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    stickerItemRecycler.setAdapter(new StickerItemAdapter(
                            StickerOperationActivity.this,
                            StickerOperationActivity.this.categories[selectedCategory],
                            subItemCount, stickerType));

                }
            });
            // #2f2f2f marks the selected category and #bbbbbb the others.
            holder.label.setTextColor(Color.parseColor(selectedPosition == position ? "#2f2f2f" : "#bbbbbb"));
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stickercategory, parent, false));
        }

        @Override
        public int getItemCount() {
            return categories.length;
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.lang);
                // Worked case: a 1080 px screen with 5 categories gives 216 px per item. If 60 dp
                // converts to 180 px, 20 categories give 54, which is raised to 180.
                int width = StickerConfig.availableWidth() / categories.length;
                int minWidth = StickerConfig.dpToPixels(60);
                maxItemWidth = width <= minWidth ? minWidth : width;
            }
        }
    }
    /**
     * Sets up the global Universal Image Loader: thread priority 3, one cached size per image in
     * memory, MD5 file names on disk, and last-in-first-out task order.
     */
    public static void initImageLoader(Context context) {
        // The display options are built but not handed to the loader configuration.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder loaderBuilder = new ImageLoaderConfiguration.Builder(context);
        loaderBuilder.threadPriority(3);
        loaderBuilder.denyCacheImageMultipleSizesInMemory();
        loaderBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        loaderBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // The default display options are set to null here, so the options built above stay local
        // to this method.
        loaderBuilder.defaultDisplayImageOptions(null);
        imageLoader.init(loaderBuilder.build());
    }


}
