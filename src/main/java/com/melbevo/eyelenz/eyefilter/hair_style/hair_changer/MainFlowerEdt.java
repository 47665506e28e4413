/*
 * Builds a hair-editing screen: hair images become movable stickers over a preview picture, and
 * the user can tint them from a fixed palette, change their opacity and add text. onCreate wires
 * the views and shows the shared source picture in mainImage. A one-time pre-draw pass measures
 * editorLayout and adds overlayLayout to hold the text stickers. Hair images from built-in
 * presets, assets or a URL pass through addSticker, and each caller then appends the untouched
 * bitmap to bitmaps, so hairStickers and bitmaps stay parallel index for index. Child screens
 * report back through onActivityResult by request code, and values pass between screens through
 * the static fields of HairChangerState. Saving hides every edit frame, captures editorLayout into
 * CapturedBitmapHolder and opens the save screen.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view.StickerBorder;
import com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view.StickerText;
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder;
import photo.editor.app.base.sticker.listener.TapListener;
import photo.editor.app.base.sticker.view.StickerData;
import photo.editor.app.base.sticker.view.StickerEditListener;
import photo.editor.app.base.sticker.view.StickerView;
import photo.editor.app.base.sticker.view.TextStickerView;
import vendor.animation.button.ButtonAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Activity that holds the sticker editor and receives text-sticker and tap callbacks from the
 * sticker library through the two interfaces.
 */
public class MainFlowerEdt extends AppCompatActivity implements StickerEditListener, TapListener {
    public static String female_sticker_folder = "hair sticker female";
    /**
     * Static, so the choice made in the gender dialog outlives this activity; it starts as the
     * male folder and the dialog's buttons switch it between the two folders.
     */
    public static String selected_sticker_folder = "hair sticker male";
    public static String male_sticker_folder = "hair sticker male";
    /**
     * Request codes that onActivityResult compares to route results from the text screens: the
     * first adds a new text sticker, the second edits the selected one.
     */
    public static int ADD_TEXT_REQUEST_CODE = 222;
    public static int EDIT_TEXT_REQUEST_CODE = 333;
    AbsoluteLayout absoluteLayout;
    /**
     * Frame that holds every sticker view and the text overlay; its drawing cache is what Save
     * captures, and its child count gates the colour and opacity tools.
     */
    FrameLayout editorLayout;
    /**
     * Created by addOverlayLayout once editorLayout has a measured size; onTapListener casts each
     * of its children to TextStickerView, so only text stickers may be added to it.
     */
    FrameLayout overlayLayout;
    ConstraintLayout sliderLayout;
    View sliderPanel;
    int innerLayoutSize;
    /**
     * Hair sticker currently in edit mode; the opacity seek bar and the colour tint both act on
     * it.
     */
    public StickerView selectedSticker;
    /**
     * Sticker added by addHairSticker that is in edit mode; it is tracked apart from
     * selectedSticker and takes no tint or opacity.
     */
    StickerView selectedAssetSticker;
    /**
     * Stays null until the ad manager's load callback stores an ad object; Save shows the ad only
     * when this is set.
     */
    Object interstitialAd = null;
    ImageView mainImage;
    ImageView moreHairImage;
    ImageView hairPreset1Image;
    ImageView hairPreset2Image;
    ImageView hairPreset3Image;
    ImageView hairPreset4Image;
    ImageView hairPreset5Image;
    View hairView;
    View colorView;
    RecyclerView colorList;
    private File tempFile;

    /**
     * Holds a freshly decoded or downloaded hair bitmap between adding its sticker and appending
     * it to bitmaps; preset clicks clear it again afterwards.
     */
    public Bitmap currentBitmap;
    public Bitmap tintedBitmap;
    Bitmap croppedBitmap;
    ImageButton hairButton;
    ImageButton colorButton;
    ImageButton opacityButton;
    ImageButton stickerButton;
    SeekBar opacitySeekBar;
    private Dialog dialog;
    /**
     * Untinted source bitmap of each hair sticker, at the same index as its view in hairStickers;
     * onColorSelected tints from here, so repeated tints never stack. Created in onCreate, before
     * any sticker can be added.
     */
    public ArrayList<Bitmap> bitmaps = null;
    int finalHeight;
    int finalWidth;
    /**
     * Request code checked in onActivityResult for a cropped image whose file path comes back in
     * an extra.
     */
    private int CROP_IMAGE_REQUEST_CODE = 786;
    /**
     * Palette read by onColorSelected with the adapter position; it holds 25 entries, matching the
     * 25 thumbnails in colorThumbs, so position p maps thumbnail p to colors[p].
     */
    String[] colors = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"};
    Drawable drawable = null;
    ArrayList<TextStickerView> textStickers = new ArrayList<>();
    /**
     * Source of the text items that restoreStickers rebuilds into overlayLayout after the first
     * measure.
     */
    StickerData stickerData = new StickerData();
    /**
     * Screen-bright wake lock created in onCreate, acquired in onCreate and onResume and released
     * in onPause and onDestroy.
     */
    PowerManager.WakeLock wakeLock;
    HairAdapter hairAdapter;
    /**
     * Last value from the opacity seek bar; addSticker reuses it for a new sticker, and when it is
     * 0 the bar starts at 100 instead.
     */
    int opacityProgress;
    private ConstraintLayout colorItem;
    private ConstraintLayout opacityItem;
    private ConstraintLayout stickerItem;
    /**
     * Thumbnail resources handed to HairAdapter for the colour list, in the same order as colors.
     */
    int[] colorThumbs = {R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3, R.drawable.thumb_4,
            R.drawable.thumb_5, R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8, R.drawable.thumb_9,
            R.drawable.thumb_10, R.drawable.thumb_11, R.drawable.thumb_12, R.drawable.thumb_13,
            R.drawable.thumb_14, R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17,
            R.drawable.thumb_18, R.drawable.thumb_19, R.drawable.thumb_20, R.drawable.thumb_21,
            R.drawable.thumb_22, R.drawable.thumb_23, R.drawable.thumb_24, R.drawable.thumb_25};
    /**
     * Hair sticker views in stacking order, kept parallel to bitmaps by addSticker's listeners.
     */
    public ArrayList<View> hairStickers = new ArrayList<>();
    public ArrayList<View> assetStickers = new ArrayList<>();
    TextStickerView selectedText = null;
    ArrayList<StickerView> stickerViews = new ArrayList<>();

    /**
     * Back button handler; it goes through onBackPressed, which closes the activity.
     */
    private class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.onBackPressed();
        }
    }

    /**
     * Save button handler: it opens the save screen, with or without an ad in between, and then
     * captures the editor's current look.
     */
    private class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // With an ad loaded, the save screen opens only from the ad's completion callback;
            // without one it opens at once. In both cases the capture below still runs during this
            // click.
            if (MainFlowerEdt.this.interstitialAd != null) {
                MyAdsManager.Companion.getInstance().showInterstitialAd(MainFlowerEdt.this, MainFlowerEdt.this.interstitialAd, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        MainFlowerEdt.this.startActivity(new Intent(MainFlowerEdt.this, SaveActivity.class));
                        MainFlowerEdt.this.finish();
                        return null;
                    }
                });
            } else {
                MainFlowerEdt.this.startActivity(new Intent(MainFlowerEdt.this, SaveActivity.class));
                MainFlowerEdt.this.finish();
            }
            // Edit frames and handles are turned off before capture so they do not appear in the
            // saved image.
            if (MainFlowerEdt.this.selectedText != null) {
                MainFlowerEdt.this.selectedText.hideBorder();
            }
            if (MainFlowerEdt.this.selectedAssetSticker != null) {
                MainFlowerEdt.this.selectedAssetSticker.setInEdit(false);
            }
            if (MainFlowerEdt.this.selectedSticker != null) {
                MainFlowerEdt.this.selectedSticker.setInEdit(false);
            }
            // The drawing cache is enabled only for the capture and disabled again right after;
            // the bitmap is taken while the cache exists.
            MainFlowerEdt.this.editorLayout.setDrawingCacheEnabled(true);
            Bitmap createBitmap = Bitmap.createBitmap(MainFlowerEdt.this.editorLayout.getDrawingCache());
            MainFlowerEdt.this.editorLayout.setDrawingCacheEnabled(false);
            CapturedBitmapHolder.capturedBitmap = createBitmap;
            // Both shared values are reset to 100, the same values the colour tool sets on entry.
            HairChangerState.selectedColorIndex = 100;
            HairChangerState.sliderValue = 100;
        }
    }

    /**
     * Opacity tool: it marks its own icon as pressed and shows the slider only when there is a
     * hair sticker to act on.
     */
    private class OpacityClickListener implements View.OnClickListener {
        OpacityClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.hairButton.setImageResource(R.drawable.menu_icon_hairstyle_unpressed);
            MainFlowerEdt.this.colorButton.setImageResource(R.drawable.menu_icon_colors_unpressed);
            MainFlowerEdt.this.opacityButton.setImageResource(R.drawable.menu_icon_opacity_pressed);
            MainFlowerEdt.this.stickerButton.setImageResource(R.drawable.menu_icon_stciker_unpressed);
            // Needs at least one hair sticker and more than one child in editorLayout, for example
            // the text overlay plus one sticker; otherwise a toast asks for a hair choice.
            if (MainFlowerEdt.this.hairStickers.size() > 0 && MainFlowerEdt.this.editorLayout.getChildCount() > 1) {
                // sliderPanel and sliderLayout are found with the same view id, so hideSliderPanel
                // hides what this shows.
                MainFlowerEdt.this.sliderPanel.setVisibility(View.VISIBLE);
                MainFlowerEdt.this.colorView.setVisibility(View.GONE);
                MainFlowerEdt.this.hairView.setVisibility(View.GONE);
                return;
            }
            Toast.makeText(MainFlowerEdt.this.getApplicationContext(), MainFlowerEdt.this.getString(R.string.txt_pls_select_hair), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colour tool: it marks its icon pressed, shows the colour strip and hides the slider and hair
     * panels.
     */
    private class ColorClickListener implements View.OnClickListener {
        ColorClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.hairButton.setImageResource(R.drawable.menu_icon_hairstyle_unpressed);
            MainFlowerEdt.this.colorButton.setImageResource(R.drawable.menu_icon_colors_pressed);
            MainFlowerEdt.this.opacityButton.setImageResource(R.drawable.menu_icon_opacity_unpressed);
            MainFlowerEdt.this.stickerButton.setImageResource(R.drawable.menu_icon_stciker_unpressed);
            HairChangerState.selectedColorIndex = 100;
            HairChangerState.sliderValue = 100;
            MainFlowerEdt.this.colorView.setVisibility(View.VISIBLE);
            MainFlowerEdt.this.sliderPanel.setVisibility(View.GONE);
            MainFlowerEdt.this.hairView.setVisibility(View.GONE);
            // A new adapter is built on each click from colorThumbs, with this activity passed in
            // as well; onColorSelected takes the tapped position as an index into colors.
            MainFlowerEdt.this.hairAdapter = new HairAdapter(MainFlowerEdt.this, MainFlowerEdt.this.colorThumbs, MainFlowerEdt.this);
            MainFlowerEdt.this.colorList.setAdapter(MainFlowerEdt.this.hairAdapter);
        }
    }

    /**
     * Built-in preset: it adds drawable p1 as a hair sticker and records it in the shared state
     * the same way a picked asset or URL result is recorded.
     */
    private class HairPreset1ClickListener implements View.OnClickListener {
        HairPreset1ClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Sizes editorLayout to mainImage's current size so stickers are placed over the same
            // area as the picture.
            MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
            MainFlowerEdt.this.currentBitmap = BitmapFactory.decodeResource(MainFlowerEdt.this.getResources(), R.drawable.p1);
            // addSticker appends the view to hairStickers, and the bitmap is appended to bitmaps
            // right after, so both lists grow at the same index.
            MainFlowerEdt.this.addSticker(MainFlowerEdt.this.currentBitmap);
            MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.currentBitmap);
            HairChangerState.stickerCount++;
            // 255 is full opacity on the 0 to 255 alpha scale.
            HairChangerState.stickerAlphas.add(255);
            HairChangerState.editMode = 0;
            MainFlowerEdt.this.hideSliderPanel();
            MainFlowerEdt.this.clearStickerHighlights();
            // Only the field is cleared; the bitmap stays referenced by the sticker and by
            // bitmaps.
            MainFlowerEdt.this.currentBitmap = null;
            // An empty path means a later 5656 result with no new pick is skipped by
            // onActivityResult's length check.
            HairChangerState.selectedStickerPath = "";
        }
    }

    /**
     * Same steps as the first preset, using drawable p2.
     */
    private class HairPreset2ClickListener implements View.OnClickListener {
        HairPreset2ClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
            MainFlowerEdt.this.currentBitmap = BitmapFactory.decodeResource(MainFlowerEdt.this.getResources(), R.drawable.p2);
            MainFlowerEdt.this.addSticker(MainFlowerEdt.this.currentBitmap);
            MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.currentBitmap);
            HairChangerState.stickerCount++;
            HairChangerState.stickerAlphas.add(255);
            HairChangerState.editMode = 0;
            MainFlowerEdt.this.hideSliderPanel();
            MainFlowerEdt.this.clearStickerHighlights();
            MainFlowerEdt.this.currentBitmap = null;
            HairChangerState.selectedStickerPath = "";
        }
    }

    /**
     * Same steps as the first preset, using drawable p3.
     */
    private class HairPreset3ClickListener implements View.OnClickListener {
        HairPreset3ClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
            MainFlowerEdt.this.currentBitmap = BitmapFactory.decodeResource(MainFlowerEdt.this.getResources(), R.drawable.p3);
            MainFlowerEdt.this.addSticker(MainFlowerEdt.this.currentBitmap);
            MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.currentBitmap);
            HairChangerState.stickerCount++;
            HairChangerState.stickerAlphas.add(255);
            HairChangerState.editMode = 0;
            MainFlowerEdt.this.hideSliderPanel();
            MainFlowerEdt.this.clearStickerHighlights();
            MainFlowerEdt.this.currentBitmap = null;
            HairChangerState.selectedStickerPath = "";
        }
    }

    /**
     * Same steps as the first preset, using drawable p4.
     */
    private class HairPreset4ClickListener implements View.OnClickListener {
        HairPreset4ClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
            MainFlowerEdt.this.currentBitmap = BitmapFactory.decodeResource(MainFlowerEdt.this.getResources(), R.drawable.p4);
            MainFlowerEdt.this.addSticker(MainFlowerEdt.this.currentBitmap);
            MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.currentBitmap);
            HairChangerState.stickerCount++;
            HairChangerState.stickerAlphas.add(255);
            HairChangerState.editMode = 0;
            MainFlowerEdt.this.hideSliderPanel();
            MainFlowerEdt.this.clearStickerHighlights();
            MainFlowerEdt.this.currentBitmap = null;
            HairChangerState.selectedStickerPath = "";
        }
    }

    /**
     * Same steps as the first preset, using drawable p5.
     */
    private class HairPreset5ClickListener implements View.OnClickListener {
        HairPreset5ClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
            MainFlowerEdt.this.currentBitmap = BitmapFactory.decodeResource(MainFlowerEdt.this.getResources(), R.drawable.p5);
            MainFlowerEdt.this.addSticker(MainFlowerEdt.this.currentBitmap);
            MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.currentBitmap);
            HairChangerState.stickerCount++;
            HairChangerState.stickerAlphas.add(255);
            HairChangerState.editMode = 0;
            MainFlowerEdt.this.hideSliderPanel();
            MainFlowerEdt.this.clearStickerHighlights();
            MainFlowerEdt.this.currentBitmap = null;
            HairChangerState.selectedStickerPath = "";
        }
    }

    /**
     * Looks up the toolbar items and wires all of them except the hair item, whose click handler
     * onWindowFocusChanged sets. It also assigns mainImage, which setupPreview and every preset
     * handler read, so it must run before them.
     */
    private void setupViews() {
        ConstraintLayout hairItem = (ConstraintLayout) findViewById(R.id.btntattoItem);
        this.colorItem = (ConstraintLayout) findViewById(R.id.BtncolorItem);
        this.opacityItem = (ConstraintLayout) findViewById(R.id.btnTransItem);
        this.stickerItem = (ConstraintLayout) findViewById(R.id.btntextItem);
        this.mainImage = (ImageView) findViewById(R.id.imageView1);
        this.hairButton = (ImageButton) findViewById(R.id.btntatto);
        this.colorButton = (ImageButton) findViewById(R.id.Btncolor);
        this.opacityButton = (ImageButton) findViewById(R.id.btnTrans);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.slider_view_seek_bar);
        this.stickerButton = (ImageButton) findViewById(R.id.btntext);
        // Sticker item: it opens StickerviewAct with request code 6565, and onActivityResult
        // answers that code with addHairSticker.
        this.stickerItem.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MainFlowerEdt.this.hairButton.setImageResource(R.drawable.menu_icon_hairstyle_unpressed);
                MainFlowerEdt.this.colorButton.setImageResource(R.drawable.menu_icon_colors_unpressed);
                MainFlowerEdt.this.opacityButton.setImageResource(R.drawable.menu_icon_opacity_unpressed);
                MainFlowerEdt.this.stickerButton.setImageResource(R.drawable.menu_icon_stciker_pressed);
                MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
                MainFlowerEdt.this.startActivityForResult(new Intent(MainFlowerEdt.this.getApplicationContext(), StickerviewAct.class), 6565);
            }
        });
        this.sliderLayout = (ConstraintLayout) findViewById(R.id.sliderview);
        ((TextView) findViewById(R.id.btnBack)).setOnClickListener(new BackClickListener());
        ((TextView) findViewById(R.id.btnSave)).setOnClickListener(new SaveClickListener());
        this.opacityItem.setOnClickListener(new OpacityClickListener());
        this.colorItem.setOnClickListener(new ColorClickListener());
        BitmapFactory.decodeResource(getResources(), R.drawable.p1);
    }

    /**
     * Builds a sticker from the asset path in HairChangerState.selectedAssetPath, adds it on top
     * of editorLayout and puts it in edit mode. It goes into assetStickers only, with no bitmaps
     * entry, so the tint and opacity tools never touch it.
     */
    private void addHairSticker() {
        final StickerView sticker = new StickerView(this);
        try {
            // The shared path is cleared right after use, so the same asset is not reused by a
            // later call.
            if (HairChangerState.selectedAssetPath != null) {
                sticker.setBitmap(toBitmap(Drawable.createFromStream(getAssets().open(HairChangerState.selectedAssetPath), null)));
                HairChangerState.selectedAssetPath = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from the list and from the layout; any exception is
                // swallowed, leaving the remaining stickers as they are.
                try {
                    MainFlowerEdt.this.assetStickers.remove(sticker);
                    MainFlowerEdt.this.editorLayout.removeView(sticker);
                } catch (Exception unused) {
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Hands edit mode from the previously selected asset sticker to the tapped one.
                MainFlowerEdt.this.selectedAssetSticker.setInEdit(false);
                MainFlowerEdt.this.selectedAssetSticker = stickerView;
                stickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                try {
                    int indexOf = MainFlowerEdt.this.assetStickers.indexOf(stickerView);
                    // The sticker moves to the end of the list only when it is not already last;
                    // the StickerView has already raised itself in editorLayout.
                    if (indexOf != MainFlowerEdt.this.assetStickers.size() - 1) {
                        MainFlowerEdt.this.assetStickers.add(MainFlowerEdt.this.assetStickers.remove(indexOf));
                    }
                } catch (Exception unused) {
                }
            }
        });
        this.editorLayout.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.assetStickers.add(sticker);
        setSelectedTextSticker(sticker);
    }

    /**
     * Turns a drawable into a bitmap; a BitmapDrawable returns its own bitmap, which is not
     * copied.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size, for
        // example 48 by 48 for a drawable that reports 48 by 48; createBitmap rejects sizes of
        // zero or less, so the drawable needs a positive intrinsic size.
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Returns null when the connection, the read or the decode fails.
     */
    private Bitmap downloadBitmap(String url) {
        try {
            // The connection is wrapped by Firebase Performance's instrument call before it is
            // used.
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // The result is scaled to exactly 400 by 400 without filtering, whatever its shape, so
            // an 800 by 600 image loses its aspect ratio.
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(httpURLConnection.getInputStream()), 400, 400, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a bitmap from an asset path with the given context; an IOException is printed and
     * null is returned.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try {
            return BitmapFactory.decodeStream(context.getAssets().open(assetPath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Click handler for the hair toolbar item; it only opens the gender dialog.
     */
    private void onHairButtonClick(View view) {
        showGenderDialog();
    }

    /**
     * Moves edit mode from the previous hair sticker, if any, to the given one and records it as
     * selectedSticker.
     */
    private void setSelectedSticker(StickerView sticker) {
        StickerView previous = this.selectedSticker;
        if (previous != null) {
            previous.setInEdit(false);
        }
        this.selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Same hand-over as setSelectedSticker, but it updates selectedAssetSticker, which is the
     * field addHairSticker uses.
     */
    private void setSelectedTextSticker(StickerView sticker) {
        StickerView previous = this.selectedAssetSticker;
        if (previous != null) {
            previous.setInEdit(false);
        }
        this.selectedAssetSticker = sticker;
        sticker.setInEdit(true);
    }

    @Override
    public void onTextViewSelected(TextStickerView textSticker) {
        this.selectedText = textSticker;
    }

    @Override
    public void onShowBorder() {
        TextStickerView textSticker = this.selectedText;
        if (textSticker != null) {
            textSticker.showBorder(R.drawable.border_textview);
        }
    }

    /**
     * Hides every border and text entry held in HairChangerState's shared lists, so no sticker
     * keeps a highlight.
     */
    public void clearStickerHighlights() {
        Iterator<StickerBorder> borders = HairChangerState.stickerBorders.iterator();
        while (borders.hasNext()) {
            borders.next().hide();
        }
        Iterator<StickerText> texts = HairChangerState.stickerTexts.iterator();
        while (texts.hasNext()) {
            texts.next().hide();
        }
    }

    /**
     * Reuses the single dialog made in onCreate, so it must not be called before onCreate. Each
     * call sets the content view again, and the listeners are then bound to the new button views.
     */
    public void showGenderDialog() {
        dialog.setContentView(R.layout.custom_popup_gender_selection);
        dialog.findViewById(R.id.mbtnMale).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Both buttons run the same steps and differ only in the folder they pick; the
                // choice is stored before FlowerViewAct opens with request code 5656.
                MainFlowerEdt.selected_sticker_folder = MainFlowerEdt.male_sticker_folder;
                MainFlowerEdt.this.hairButton.setImageResource(R.drawable.menu_icon_hairstyle_pressed);
                MainFlowerEdt.this.colorButton.setImageResource(R.drawable.menu_icon_colors_unpressed);
                MainFlowerEdt.this.opacityButton.setImageResource(R.drawable.menu_icon_opacity_unpressed);
                MainFlowerEdt.this.stickerButton.setImageResource(R.drawable.menu_icon_stciker_unpressed);
                MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
                MainFlowerEdt.this.startActivityForResult(new Intent(MainFlowerEdt.this.getApplicationContext(), FlowerViewAct.class), 5656);
                MainFlowerEdt.this.dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mbtnFeMale).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MainFlowerEdt.selected_sticker_folder = MainFlowerEdt.female_sticker_folder;
                MainFlowerEdt.this.hairButton.setImageResource(R.drawable.menu_icon_hairstyle_pressed);
                MainFlowerEdt.this.colorButton.setImageResource(R.drawable.menu_icon_colors_unpressed);
                MainFlowerEdt.this.opacityButton.setImageResource(R.drawable.menu_icon_opacity_unpressed);
                MainFlowerEdt.this.stickerButton.setImageResource(R.drawable.menu_icon_stciker_unpressed);
                MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
                MainFlowerEdt.this.startActivityForResult(new Intent(MainFlowerEdt.this.getApplicationContext(), FlowerViewAct.class), 5656);
                MainFlowerEdt.this.dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // A null window would fail here at once rather than at the setBackgroundDrawable call.
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Wraps both gender buttons in a ButtonAnimator before the dialog is shown.
        new ButtonAnimator(dialog.findViewById(R.id.mbtnMale));
        new ButtonAnimator(this.dialog.findViewById(R.id.mbtnFeMale));
        dialog.show();
    }

    /**
     * Hides the slider view, which is the same view onCreate stores as sliderPanel.
     */
    public void hideSliderPanel() {
        this.sliderLayout.setVisibility(View.GONE);
    }

    /**
     * Wraps a bitmap in a new hair sticker, puts it on top of editorLayout, selects it and aims
     * the opacity seek bar at the selection. The caller must append the same bitmap to bitmaps
     * afterwards to keep the two lists parallel.
     */
    public void addSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                try {
                    // The bitmap entry is removed by the sticker's index before the sticker leaves
                    // hairStickers, because indexOf needs it still in the list. If the sticker is
                    // not found, remove(-1) throws, the exception is swallowed and both lists stay
                    // as they are.
                    MainFlowerEdt.this.bitmaps.remove(MainFlowerEdt.this.hairStickers.indexOf(sticker));
                    MainFlowerEdt.this.hairStickers.remove(sticker);
                    MainFlowerEdt.this.editorLayout.removeView(sticker);
                } catch (Exception unused) {
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                MainFlowerEdt.this.selectedSticker.setInEdit(false);
                MainFlowerEdt.this.selectedSticker = stickerView;
                stickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                try {
                    // Moves the sticker and its bitmap to the end of both lists together. For
                    // example, lists [A, B, C] with A brought to the top become [B, C, A], and the
                    // bitmaps follow in the same order.
                    int indexOf = MainFlowerEdt.this.hairStickers.indexOf(stickerView);
                    if (indexOf != MainFlowerEdt.this.hairStickers.size() - 1) {
                        MainFlowerEdt.this.hairStickers.add(MainFlowerEdt.this.hairStickers.remove(indexOf));
                        MainFlowerEdt.this.bitmaps.add(MainFlowerEdt.this.bitmaps.remove(indexOf));
                    }
                } catch (Exception unused) {
                }
            }
        });
        this.editorLayout.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.hairStickers.add(sticker);
        setSelectedSticker(sticker);
        // If an earlier call installed a listener, setProgress below fires it, and because
        // selectedSticker is already the new sticker, the new one takes the remembered opacity at
        // once.
        this.opacitySeekBar.setMax(100);
        if (this.opacityProgress > 0) {
            this.opacitySeekBar.setProgress(this.opacityProgress);
        } else {
            this.opacitySeekBar.setProgress(100);
        }
        // A new listener replaces the old one on each call. It maps the 0 to 100 progress to an
        // alpha fraction, so 40 gives 0.4, and applies it to whichever sticker is selected when
        // the bar moves.
        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MainFlowerEdt.this.opacityProgress = progress;
                MainFlowerEdt.this.selectedSticker.setBitmapAlpha(progress / 100.0f);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.stickerViews.add(this.selectedSticker);
    }

    /**
     * Adds a frame of the given size as the next child of editorLayout to hold the text stickers;
     * it draws above the views added before it and below stickers added later.
     */
    public void addOverlayLayout(int width, int height) {
        this.overlayLayout = new FrameLayout(this);
        this.overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        this.editorLayout.addView(this.overlayLayout);
    }

    /**
     * Creates a text sticker with the resize, delete and top icons, applies the shared text colour
     * and, unless the font path is "default", a typeface loaded from assets. It then adds the
     * sticker to overlayLayout and records that text exists.
     */
    public void addTextSticker(String text) {
        TextStickerView textSticker = new TextStickerView(this, text);
        textSticker.setIcons(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.icon_top_enable, R.drawable.border_textview, dpToPixels(24));
        textSticker.applyTextColor(HairChangerState.textColor);
        if (!HairChangerState.fontPath.equals("default")) {
            textSticker.applyTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), HairChangerState.fontPath));
        }
        this.overlayLayout.addView(textSticker);
        this.textStickers.add(textSticker);
        HairChangerState.hasText = true;
    }

    /**
     * Tints a mutable ARGB_8888 copy and leaves the input untouched. LightingColorFilter
     * multiplies each colour channel by the tint's channel over 255 and adds the value 1, which
     * reaches only the blue channel; alpha is kept.
     */
    public Bitmap applyColorTint(Bitmap bitmap, int color) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        // The copy is drawn onto itself through the filter. For example, a pixel (200, 100, 50)
        // with tint #f44336, which is (244, 67, 54), becomes about (191, 26, 11).
        new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
        return copy;
    }

    @Override
    public void bringLayoutToFront() {
    }

    /**
     * Clears all highlights, sets the shared edit mode back to 0 and hides the slider; tapping the
     * empty editor calls it.
     */
    public void resetEditState() {
        clearStickerHighlights();
        HairChangerState.editMode = 0;
        hideSliderPanel();
    }

    @Override
    public boolean canGrowText(boolean grow) {
        return this.selectedText.getTextSize() < 24.0f;
    }

    /**
     * Converts dp to pixels with the display density and rounds. For example, 24 dp at density
     * 2.625 gives 63.0, which rounds to 63.
     */
    public int dpToPixels(int dp) {
        return Math.round(dp * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gallery result: the picked item's data column is queried, then the crop screen opens
        // marked as coming from the gallery, and this activity finishes.
        if (requestCode == 98 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor query = getContentResolver().query(data, projection, null, null, null);
            query.moveToFirst();
            query.getString(query.getColumnIndex(projection[0]));
            query.close();
            Intent cropIntent = new Intent(this, CroperView.class);
            cropIntent.putExtra("isFromMain", true);
            cropIntent.putExtra("camera", "gallery");
            startActivity(cropIntent);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == this.CROP_IMAGE_REQUEST_CODE) {
            String stringExtra = intent.getStringExtra(CroperView.EXTRA_IMAGE_PATH);
            if (stringExtra == null) {
                return;
            }
            // The cropped file is decoded and copied to an immutable RGB_565 bitmap, which uses 16
            // bits per pixel and keeps no alpha, before it replaces the picture in mainImage.
            Bitmap copy = BitmapFactory.decodeFile(stringExtra).copy(Bitmap.Config.RGB_565, false);
            this.croppedBitmap = copy;
            this.mainImage.setImageBitmap(copy);
        } else if (resultCode == RESULT_OK && requestCode == 5656) {
            // Hair picker result: the shared path decides the source, and an empty or null path
            // skips the branch.
            String str = HairChangerState.selectedStickerPath;
            if (str != null && str.length() > 0) {
                if (HairChangerState.selectedStickerPath.startsWith("assets://")) {
                    try {
                        this.drawable = Drawable.createFromStream(getAssets().open(HairChangerState.selectedStickerPath.replace("assets://", "")), null);
                        Bitmap bitmap = toBitmap(this.drawable);
                        // As with the presets, the sticker is added first and its bitmap is
                        // appended to bitmaps right after, keeping the same index in both lists.
                        addSticker(bitmap);
                        this.bitmaps.add(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap downloadBitmap = downloadBitmap(HairChangerState.selectedStickerPath);
                    this.currentBitmap = downloadBitmap;
                    addSticker(downloadBitmap);
                    this.bitmaps.add(this.currentBitmap);
                }
                // Same bookkeeping as the preset handlers: count, full alpha 255, edit mode 0,
                // slider and highlights hidden, path cleared.
                HairChangerState.stickerCount++;
                HairChangerState.stickerAlphas.add(255);
                HairChangerState.editMode = 0;
                hideSliderPanel();
                clearStickerHighlights();
                HairChangerState.selectedStickerPath = "";
            }
        } else if (resultCode == RESULT_OK && requestCode == 6565) {
            addHairSticker();
        } else if (resultCode == RESULT_OK && requestCode == ADD_TEXT_REQUEST_CODE) {
            // Adds a text sticker from the text the text screen left in HairChangerState.
            addTextSticker(HairChangerState.textInput);
            HairChangerState.hasText = true;
        } else if (requestCode == 2020 && resultCode == RESULT_OK && intent != null) {
            // Replaces the picture with the file whose path arrives in the "myResult22" extra.
            this.mainImage.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("myResult22")));
        } else if (resultCode == RESULT_OK && requestCode == EDIT_TEXT_REQUEST_CODE) {
            // Edit-text result: it applies the shared text, colour and font to the selected text
            // sticker, if there is one.
            HairChangerState.hasText = true;
            if (this.selectedText != null) {
                this.selectedText.updateText(HairChangerState.textInput);
                this.selectedText.applyTextColor(HairChangerState.textColor);
                if (!HairChangerState.fontPath.equals("default")) {
                    this.selectedText.applyTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), HairChangerState.fontPath));
                }
                this.selectedText.getTextString().equals("");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onBackPressed() {
        finish();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tattoo_ediitor_hairchanger);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_container);
        // The load callback only stores the ad object, so Save shows an ad only once one has
        // arrived.
        MyAdsManager.Companion.getInstance().loadInterstitialAd(this, getString(R.string.Admob_Interstitial_ID_1), getString(R.string.Facebook_Interstitial_ID), 1, new Function3<Object, Boolean, Boolean, Unit>() {
            @Override
            public Unit invoke(Object obj, Boolean bool, Boolean bool2) {
                MainFlowerEdt.this.interstitialAd = obj;
                return null;
            }
        });
        // Shows a native ad in the native_container frame; the result callback does nothing.
        MyAdsManager.Companion.getInstance().showNativeAd(this, getString(R.string.Admob_Banner_ID), getString(R.string.Facebook_NativeBanner_ID), frameLayout, R.layout.admob_native_layout, R.layout.native_banner_facebook_eye_color, true, 2, new Function2<Object, Boolean, Unit>() {
            @Override
            public Unit invoke(Object obj, Boolean bool) {
                return null;
            }
        });
        // The single dialog that showGenderDialog fills again on each call.
        this.dialog = new Dialog(this);
        new ArrayList<>();
        this.bitmaps = new ArrayList<>();
        getResources().getString(R.string.app_name);
        findViewById(R.id.main);
        this.sliderPanel = findViewById(R.id.sliderview);
        this.editorLayout = (FrameLayout) findViewById(R.id.fl_Editor);
        this.colorView = findViewById(R.id.colorView);
        this.hairView = findViewById(R.id.hairview);
        this.colorList = (RecyclerView) findViewById(R.id.color_list);
        // The colour strip scrolls horizontally.
        this.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.colorView.setVisibility(View.GONE);
        this.moreHairImage = (ImageView) findViewById(R.id.i11);
        this.hairPreset1Image = (ImageView) findViewById(R.id.i22);
        this.hairPreset2Image = (ImageView) findViewById(R.id.i33);
        this.hairPreset3Image = (ImageView) findViewById(R.id.i44);
        this.hairPreset4Image = (ImageView) findViewById(R.id.i55);
        this.hairPreset5Image = (ImageView) findViewById(R.id.i66);
        setupViews();
        // Tapping the empty editor area clears highlights and edit mode on the text, asset and
        // hair selections, so none stays framed.
        this.editorLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MainFlowerEdt.this.resetEditState();
                if (MainFlowerEdt.this.selectedText != null) {
                    MainFlowerEdt.this.selectedText.hideBorder();
                }
                if (MainFlowerEdt.this.selectedAssetSticker != null) {
                    MainFlowerEdt.this.selectedAssetSticker.setInEdit(false);
                }
                if (MainFlowerEdt.this.selectedSticker != null) {
                    MainFlowerEdt.this.selectedSticker.setInEdit(false);
                }
            }
        });
        // These shared lists are static and may still hold entries from an earlier editor session,
        // so they are emptied here; stickerCount is reset below for the same reason.
        HairChangerState.stickerBorders.clear();
        HairChangerState.stickerAlphas.clear();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen-bright wake lock keeps the display on while the editor is in the foreground.
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        // Not reference-counted: the acquires here and in onResume make one hold, which onPause
        // releases.
        this.wakeLock.setReferenceCounted(false);
        this.wakeLock.acquire();
        // Uses external storage when it is mounted and the app's files directory otherwise.
        this.tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg") : new File(getFilesDir(), "temp_photo.jpg");
        HairChangerState.stickerCount = 0;
        setupPreview();
        // The "more" item opens FlowerViewAct11 with request code 5656, the same code as the
        // gender dialog's screen, so onActivityResult handles its result the same way.
        this.moreHairImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MainFlowerEdt.this.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(MainFlowerEdt.this.mainImage.getWidth(), MainFlowerEdt.this.mainImage.getHeight()));
                MainFlowerEdt.this.startActivityForResult(new Intent(MainFlowerEdt.this.getApplicationContext(), FlowerViewAct11.class), 5656);
            }
        });
        this.hairPreset1Image.setOnClickListener(new HairPreset1ClickListener());
        this.hairPreset2Image.setOnClickListener(new HairPreset2ClickListener());
        this.hairPreset3Image.setOnClickListener(new HairPreset3ClickListener());
        this.hairPreset4Image.setOnClickListener(new HairPreset4ClickListener());
        this.hairPreset5Image.setOnClickListener(new HairPreset5ClickListener());
        // editorLayout has no size until its first layout, so this listener waits for the first
        // pre-draw, removes itself so it runs once, and only then sizes the overlay.
        this.editorLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            @SuppressLint({"NewApi"})
            @TargetApi(11)
            public boolean onPreDraw() {
                MainFlowerEdt.this.editorLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                MainFlowerEdt.this.finalWidth = MainFlowerEdt.this.editorLayout.getWidth();
                MainFlowerEdt.this.finalHeight = MainFlowerEdt.this.editorLayout.getHeight();
                MainFlowerEdt.this.absoluteLayout = new AbsoluteLayout(MainFlowerEdt.this.getApplicationContext());
                LinearLayout linearLayout = new LinearLayout(MainFlowerEdt.this.getApplicationContext());
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams(MainFlowerEdt.this.innerLayoutSize, MainFlowerEdt.this.innerLayoutSize));
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setX(0.0f);
                linearLayout.setY(0.0f);
                // The overlay takes editorLayout's measured size, and the saved text items are
                // rebuilt into it.
                MainFlowerEdt.this.addOverlayLayout(MainFlowerEdt.this.finalWidth, MainFlowerEdt.this.finalHeight);
                MainFlowerEdt.this.restoreStickers();
                // Returning true lets this first frame draw.
                return true;
            }
        });
        try {
            getAssets().list(selected_sticker_folder);
        } catch (IOException unused) {
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        // With reference counting off, releasing a lock that onPause has already released is
        // allowed here.
        this.wakeLock.release();
        super.onDestroy();
        System.gc();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        // Drops the screen-on hold while the editor is not in the foreground.
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        // Takes the hold again on return; repeated acquires of a lock that is not
        // reference-counted still count as one hold.
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        super.onResume();
    }

    @Override
    public void onTapListener(View view) {
        TextStickerView viewParent = (TextStickerView) view.getParent().getParent();
        if (viewParent != this.selectedText) {
            this.selectedText = viewParent;
            viewParent.showBorder(R.drawable.border_textview);
            // Runs at once on this thread, hiding the border of every other overlay child, so only
            // the tapped sticker stays framed.
            Runnable runnable = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    int childCount = MainFlowerEdt.this.overlayLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextStickerView textSticker = (TextStickerView) MainFlowerEdt.this.overlayLayout.getChildAt(i);
                        if (textSticker != MainFlowerEdt.this.selectedText) {
                            textSticker.hideBorder();
                        }
                    }
                }
            };
            runnable.run();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        findViewById(R.id.btntattoItem).setOnClickListener(tag -> onHairButtonClick(tag));
    }

    @Override
    public void onColorSelected(int position) {
        try {
            HairChangerState.selectedColorIndex = position;
            this.hairAdapter.refreshSelection();
            // Same requirement as the opacity tool, at least one hair sticker and more than one
            // editor child; otherwise a toast asks for a hair choice.
            if (this.hairStickers.size() <= 0 || this.editorLayout.getChildCount() <= 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_pls_select_hair_from_list), Toast.LENGTH_LONG).show();
            } else if (this.selectedSticker != null) {
                HairChangerState.selectedColor = position;
                int parseColor = Color.parseColor(this.colors[position]);
                // The tint starts from the untinted bitmap at the selected sticker's index in the
                // parallel lists. For example, position 0 parses "#f44336" and applies it to that
                // source. Any exception in this path is swallowed.
                HairChangerState.sourceBitmap = bitmaps.get(this.hairStickers.indexOf(this.selectedSticker));
                this.tintedBitmap = applyColorTint(HairChangerState.sourceBitmap, parseColor);
                this.selectedSticker.setTintedBitmap(this.tintedBitmap);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_pls_select_hair), Toast.LENGTH_LONG).show();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the shared source picture in mainImage with CENTER_INSIDE, which scales it down
     * uniformly to fit and never enlarges it.
     */
    public void setupPreview() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getWidth();
        defaultDisplay.getHeight();
        this.mainImage.setImageBitmap(CapturedBitmapHolder.sourceBitmap);
        this.mainImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Uri.parse("file://" + this.tempFile.getAbsolutePath());
    }

    @Override
    public void onDeleteText() {
        if (this.selectedText != null) {
            this.overlayLayout.removeView(this.selectedText);
            this.selectedText = null;
            HairChangerState.hasText = false;
            HairChangerState.textColor = Color.parseColor("black");
        }
    }

    @Override
    public void onTextLayoutChanged(FrameLayout.LayoutParams layoutParams) {
        if (this.selectedText != null) {
            this.selectedText.setLayoutParamsExistView(layoutParams);
        }
    }

    /**
     * Rebuilds overlayLayout from stickerData after emptying it; each text item becomes a sticker
     * with its text, colour and position and no border. Nothing happens before the overlay exists.
     */
    public void restoreStickers() {
        if (this.overlayLayout != null) {
            this.overlayLayout.removeAllViews();
            if (this.stickerData.textItems != null) {
                int size = this.stickerData.textItems.size();
                for (int i = 0; i < size; i++) {
                    // selectedText is cleared around each item, so no restored sticker starts out
                    // selected.
                    this.selectedText = null;
                    TextStickerView textSticker = new TextStickerView(this, "Some \nText Here...");
                    textSticker.setIcons(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.border_textview, R.drawable.icon_top_enable, dpToPixels(24));
                    textSticker.updateText(this.stickerData.textItems.get(i).text);
                    textSticker.applyTextColor(this.stickerData.textItems.get(i).color);
                    this.stickerData.textItems.get(i).font.equals("");
                    textSticker.setPosition(this.stickerData.textItems.get(i).x, this.stickerData.textItems.get(i).y);
                    this.overlayLayout.addView(textSticker);
                    this.selectedText = null;
                    textSticker.hideBorder();
                }
            }
        }
    }
}
