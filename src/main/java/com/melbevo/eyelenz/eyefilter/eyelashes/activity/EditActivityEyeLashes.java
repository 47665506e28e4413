/*
 * Sticker editor screen that places lash stickers over a photo and saves the combined result. It
 * takes the photo from SharedData.editBitmap, sizes a centered container to it once mainLayout has
 * been laid out, and fills a tab bar and ViewPager with one sticker category per icon asset.
 * Sticker views go into stickerLayout, and touching the photo or the background hides their
 * controls and the pager. panelState records what is showing (0 editor, 1 a bottom panel, 2 a
 * faded-in view) and decides what the back button does. Done captures the container into
 * SharedData.resultBitmap and opens the save screen, first showing an interstitial ad if one has
 * loaded.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melbevo.eyelenz.eyefilter.eyelashes.activity.fragment.StickerCategoryFragment;
import com.melbevo.eyelenz.eyefilter.eyelashes.customview.ClipArtView;
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.google.android.material.tabs.TabLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import photo.editor.core.common.lib.adapter.CategoryPagerAdapter;
import photo.editor.core.common.lib.capture.LayoutCapture;
import photo.editor.core.common.lib.data.SharedData;
import photo.editor.core.common.lib.data.model.ClipArtEntity;
import app.lashes.editor.common.tools.options.DefaultLoadOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class EditActivityEyeLashes extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; initViews sets it from SharedData.editBitmap, and
     * showImage falls back to it when given null.
     */
    public static Bitmap sourceBitmap;
    /**
     * Incremented before each sticker is added and used as that view's id, so the first sticker
     * gets id 1; removing a sticker does not lower it, so ids are not reused.
     */
    int stickerCount;
    int layoutHeight;
    ImageView backButton;
    ImageView doneButton;
    ImageView gestureImageView;
    RelativeLayout mainLayout;
    // 0: editor, 1: bottom panel shown, 2: faded-in view shown
    int panelState;
    /**
     * Dismissed in onDestroy if it is showing, so a dialog is not left attached to a finished
     * window.
     */
    ProgressDialog progressDialog;
    RelativeLayout resizeContainer;
    RelativeLayout stickerLayout;
    /**
     * The view currently faded in by alphaAnimation; touches on the background or the photo reset
     * it to null.
     */
    View alphaView;
    /**
     * The bottom panel last slid in; back in state 1 slides this one down.
     */
    View currentPanel;
    /**
     * Asset file names in the sticker category folder; their count sets the number of pages and
     * tabs, and index i pairs tab i with fragment i.
     */
    String[] categoryIcons;
    private TabLayout tabLayout;
    TextView titleText;
    SharedData sharedData;
    public ViewPager viewPager;
    int layoutWidth;
    public LayoutCapture layoutCapture;
    public ImageLoader imageLoader;
    /**
     * Stays null until the load callback in onCreate delivers an ad; while null, onDoneClick saves
     * without showing one.
     */
    Object interstitialAd = null;

    /**
     * The resize work happens in onPreExecute, which runs on the calling UI thread when execute is
     * called, before doInBackground starts.
     */
    private class PreviewLoadTask extends AsyncTask<Void, Void, Void> {
        @Override 
        public Void doInBackground(Void... voidArr) {
            if (EditActivityEyeLashes.sourceBitmap == null) {
                return null;
            }
            EditActivityEyeLashes.this.runOnUiThread(new Runnable() { 
                @Override
                public void run() {
                }
            });
            return null;
        }

        @Override 
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
        }

        @Override 
        public void onPreExecute() {
            super.onPreExecute();
            // square false fits the photo with its aspect ratio kept, and keepImage false makes
            // resizeLayout also show the photo.
            EditActivityEyeLashes.this.postResize(EditActivityEyeLashes.sourceBitmap, false, false, true);
        }
    }

    /**
     * categoryIcons must be listed before setupViewPager, which makes one page per icon. The tab
     * layout is tied to the pager before setupTabIcons, because setupWithViewPager creates the
     * tabs that getTabAt reads. An IOException from listing the assets propagates to onCreate.
     */
    private void initTabs() throws IOException {
        this.categoryIcons = getAssets().list(getString(R.string.stickercatimgpath));
        this.viewPager = findViewById(R.id.viewpager);
        setupViewPager(this.viewPager);
        this.tabLayout = findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabIcons();
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override 
            public void onTabSelected(TabLayout.Tab tab) {
                // hideStickerControls sets the pager to GONE, so a tap on a tab, even the selected
                // one, slides it back up without hiding any other panel.
                if (EditActivityEyeLashes.this.viewPager.getVisibility() == View.GONE) {
                    EditActivityEyeLashes.this.switchPanel(EditActivityEyeLashes.this.viewPager, null);
                }
            }

            @Override 
            public void onTabReselected(TabLayout.Tab tab) {
                if (EditActivityEyeLashes.this.viewPager.getVisibility() == View.GONE) {
                    EditActivityEyeLashes.this.switchPanel(EditActivityEyeLashes.this.viewPager, null);
                }
            }

            @Override 
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupTabIcons() throws IOException {
        // With no icons there are no tabs to decorate, so nothing is inflated.
        if (this.categoryIcons.length != 0) {
            int i = 0;
            while (i < this.categoryIcons.length) {
                View inflate = getLayoutInflater().inflate(R.layout.custom_tab_view, null);
                AssetManager assets = getAssets();
                // Each icon is opened as folder plus "/" plus file name; try-with-resources closes
                // the stream once the drawable has been decoded.
                try (InputStream icon = assets.open(getString(R.string.stickercatimgpath)+"/"+this.categoryIcons[i])) {
                    ((ImageView) inflate.findViewById(com.karumi.dexter.R.id.icon)).setImageDrawable(Drawable.createFromStream(icon, null));
                }
                // Tab i exists because the pager has exactly one page per icon, in the same order.
                this.tabLayout.getTabAt(i).setCustomView(inflate);
                i++;
            }
        }
    }

    /**
     * Each fragment receives its category index. The "Item"+i titles are covered by the custom tab
     * views. With no icons the pager gets no adapter and a toast reports the load error.
     */
    private void setupViewPager(ViewPager viewPager) {
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        if (this.categoryIcons.length != 0) {
            for (int i = 0; i < this.categoryIcons.length; i++) {
                pagerAdapter.addFragment(new StickerCategoryFragment(i), "Item" + i);
            }
            viewPager.setAdapter(pagerAdapter);
            return;
        }
        Toast.makeText(this, getString(R.string.txt_error_loading_assets), Toast.LENGTH_SHORT).show();
    }

    /**
     * finish() only schedules the close, so the listeners below are still set when editBitmap is
     * null. Because sourceBitmap is static, it may still hold a photo from an earlier run, in
     * which case the preview task starts anyway.
     */
    private void initViews() {
        this.mainLayout = findViewById(R.id.main_layout);
        this.resizeContainer = findViewById(R.id.resize_layout);
        this.stickerLayout = findViewById(R.id.rl_add_sticker);
        this.titleText = findViewById(R.id.tv_title);
        this.gestureImageView = findViewById(R.id.iv_gestureView);
        this.backButton = findViewById(R.id.iv_back);
        this.doneButton = findViewById(R.id.iv_done);

        Bitmap bitmap = SharedData.editBitmap;
        if (bitmap != null) {
            sourceBitmap = bitmap;
        } else {
            finish();
        }
        if (sourceBitmap != null) {
            // execute runs onPreExecute right here on the UI thread; that posts the resize to
            // mainLayout's queue, where it runs after layout has given mainLayout a size.
            new PreviewLoadTask().execute(new Void[0]);
        }
        this.resizeContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return EditActivityEyeLashes.this.onResizeLayoutTouch(view, motionEvent);
            }
        });
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return EditActivityEyeLashes.this.onMainLayoutTouch(view, motionEvent);
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditActivityEyeLashes.this.onBackClick(view);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditActivityEyeLashes.this.onDoneClick(view);
            }
        });
    }

    /**
     * Returns false so the touch is not consumed and the view's normal handling still runs.
     */
    private boolean onResizeLayoutTouch(View v, MotionEvent event) {
        hideStickerControls();
        return false;
    }

    private boolean onMainLayoutTouch(View v, MotionEvent event) {
        hideStickerControls();
        return false;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Both branches run the same steps; with an ad, they run inside the callback passed to
     * showInterstitialAd rather than right away. Controls are hidden before the capture so the
     * sticker handles are not drawn into the saved bitmap.
     */
    private void onDoneClick(View v) {
        if (this.interstitialAd != null) {
            MyAdsManager.Companion.getInstance().showInterstitialAd(this, this.interstitialAd, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    setEditorTitle(getString(R.string.editor), false);
                    hideStickerControls();
                    // The result reaches SaveActivityEyeLashes through the static SharedData
                    // field, not through the Intent.
                    SharedData.resultBitmap = layoutCapture.capture(resizeContainer);
                    Intent intent = new Intent(EditActivityEyeLashes.this, SaveActivityEyeLashes.class);
                    startActivity(intent);
                    finish();
                    return null;
                }
            });
        } else {
            setEditorTitle(getString(R.string.editor), false);
            hideStickerControls();
            SharedData.resultBitmap = this.layoutCapture.capture(this.resizeContainer);
            Intent intent = new Intent(EditActivityEyeLashes.this, SaveActivityEyeLashes.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 24) {
            Uri data = intent.getData();
            if (data.toString().contains("content")) {
                this.imageLoader.loadImageSync(data.toString(), DefaultLoadOptions.options);
            } else {
                this.imageLoader.loadImageSync("file://" + data.toString(), DefaultLoadOptions.options);
            }
        }
    }

    /**
     * State 0 asks before discarding edits. State 1 slides currentPanel down and returns to state
     * 0. State 2 fades alphaView out, which sets state 1. Any other value does nothing.
     */
    @Override
    public void onBackPressed() {
        if (this.panelState == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.alert));
            builder.setMessage(getString(R.string.discardchanges));
            builder.setPositiveButton("Yes", (dialog, which) -> {
                onDiscardConfirmed(dialog,which);
            });
            builder.setNegativeButton("No", (dialog, which) -> {
            });
            builder.create().show();
        } else if (this.panelState == 1) {
            setEditorTitle(getString(R.string.editor), false);
            switchPanelWithState(null, this.currentPanel, 0);
        } else if (this.panelState == 2) {
            alphaanimationreverse(this.alphaView);
            hideStickerControls();
            this.alphaView = null;
        }
    }

    /**
     * The no-title feature must be requested before setContentView. requireNonNull throws if the
     * theme supplies no action bar. The touch listeners set at the end follow initViews, so for
     * mainLayout they replace the listener set there.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor_eyelashes);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

         this.layoutCapture = new LayoutCapture(this);
        // The callback stores whatever ad object arrives; onDoneClick only checks that it is
        // non-null.
        MyAdsManager.Companion.getInstance().loadInterstitialAd(this, getString(R.string.Admob_Interstitial_ID_1), getString(R.string.Facebook_Interstitial_ID), 1, new Function3<Object, Boolean, Boolean, Unit>() {
            @Override
            public Unit invoke(Object o, Boolean aBoolean, Boolean aBoolean2){
                interstitialAd = o;
                return null;
            }
        });
        FrameLayout frameLayout = findViewById(R.id.admobBanner);
        // Fills the admobBanner frame with a native ad; the result callback does nothing.
        MyAdsManager.Companion.getInstance().showNativeAd(this, getString(R.string.Admob_Banner_ID), getString(R.string.Facebook_NativeBanner_ID), frameLayout, R.layout.admob_native_layout, R.layout.native_banner_facebook_eye_color, true, 2, new Function2<Object, Boolean, Unit>() {
            @Override
            public Unit invoke(Object o, Boolean aBoolean) {
                return null;
            }
        });

        try {
            initTabs();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        initViews();

        // Replaces the mainLayout listener from initViews; besides hiding controls, it clears
        // alphaView.
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EditActivityEyeLashes.this.hideStickerControls();
                EditActivityEyeLashes.this.alphaView = null;
                return false;
            }
        });
        this.gestureImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EditActivityEyeLashes.this.hideStickerControls();
                EditActivityEyeLashes.this.alphaView = null;
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
    }

    /**
     * Posting to mainLayout delays the resize until the view has been measured, so getWidth and
     * getHeight are not still zero.
     */
    public void postResize(final Bitmap bitmap, final boolean square, final boolean keepImage, boolean unused) {
        this.mainLayout.post(new Runnable() { 
            @Override
            public void run() {
                EditActivityEyeLashes.this.resizeLayout(square, bitmap, keepImage);
            }
        });
    }

    /**
     * When square is set, the container becomes a square with mainLayout's width as its side. Otherwise
     * the bitmap is fitted inside mainLayout with its aspect ratio kept. When keepImage is set, the image
     * is not re-shown.
     */
    private void resizeLayout(boolean square, Bitmap bitmap, boolean keepImage) {
        RelativeLayout.LayoutParams layoutParams;
        if (square) {
            this.layoutWidth = this.mainLayout.getWidth();
            int height = this.mainLayout.getWidth();
            this.layoutHeight = height;
            layoutParams = new RelativeLayout.LayoutParams(this.layoutWidth, height);
        } else {
            if (bitmap == null) {
                return;
            }
            // Compares aspect ratios: a layout wider than the photo fills the height, otherwise it
            // fills the width. For a 1080x1600 layout (0.675) and a 3000x2000 photo (1.5) the test
            // is false, so the size is 1080 by 1080*2000/3000 = 720.
            if ((float) this.mainLayout.getWidth() / this.mainLayout.getHeight() > (float) bitmap.getWidth() / bitmap.getHeight()) {
                int height2 = this.mainLayout.getHeight();
                this.layoutHeight = height2;
                // For a 1000x2000 photo (0.5) in the same 1080x1600 layout, the height is 1600 and
                // the width is 1600*1000/2000 = 800. Integer division rounds down.
                this.layoutWidth = (height2 * bitmap.getWidth()) / bitmap.getHeight();
            } else {
                int width = this.mainLayout.getWidth();
                this.layoutWidth = width;
                this.layoutHeight = (width * bitmap.getHeight()) / bitmap.getWidth();
            }
            layoutParams = new RelativeLayout.LayoutParams(this.layoutWidth, this.layoutHeight);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // CENTER_IN_PARENT keeps the container centered in mainLayout whatever size was picked.
        this.resizeContainer.setLayoutParams(layoutParams);
        this.resizeContainer.invalidate();
        if (!keepImage) {
            showImage(bitmap, true);
        }
        // Rebuilt on each resize from the layout and container sizes; addStickerView passes this
        // object to each new ClipArtView.
        this.sharedData = SharedData.create(this, new int[]{this.mainLayout.getWidth(), this.mainLayout.getHeight()}, new int[]{this.resizeContainer.getWidth(), this.resizeContainer.getHeight()});
    }

    public void setEditorTitle(String str, boolean z) {
        this.titleText.setText(str);
    }

    /**
     * A null bitmap falls back to sourceBitmap; if both are null, the view keeps its current
     * image.
     */
    public void showImage(final Bitmap bitmap, boolean z) {
        Bitmap bitmap2 = bitmap == null ? sourceBitmap : bitmap;
        if (bitmap2 != null) {
            this.gestureImageView.setImageBitmap(bitmap2);
        }
    }

    /**
     * Fades the view in from 0 to 1 over 500 ms, records it as alphaView and sets panelState to 2;
     * null is ignored.
     */
    public void alphaAnimation(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            view.startAnimation(animationSet);
            this.alphaView = view;
            this.panelState = 2;
        }
    }

    /**
     * The view is set to GONE right after the fade-out starts, and panelState drops to 1.
     */
    public void alphaanimationreverse(View view) {
        if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            view.startAnimation(alphaAnimation);
            view.setVisibility(View.GONE);
            this.panelState = 1;
        }
    }

    /**
     * Stickers stack in stickerLayout in the order they are added. Removing one takes it out of
     * its parent. A click brings it above the others and hides the controls of every sticker,
     * along with the pager.
     */
    public void addStickerView(ClipArtEntity clipArtEntity) {
        ClipArtView clipArtView = new ClipArtView(this, this.sharedData);
        clipArtView.setClipArtEntity(clipArtEntity);
        this.stickerCount++;
        clipArtView.setId(this.stickerCount);
        this.stickerLayout.addView(clipArtView);
        clipArtView.setOnClipArtListener(new ClipArtView.OnClipArtListener() {
            @Override 
            public void onRemove(View view) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            @Override 
            public void onEdit(String str, View view) {
                Log.e(getClass().getSimpleName(), "Edit Clicked");
            }
        });
        clipArtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipArtView.bringToFront();
                hideStickerControls();
            }
        });
    }

    /**
     * A faded-in view is faded out first; fadeSwapViews leaves state 1, which is then overwritten
     * with i. Back in state 1 calls this with (null, currentPanel, 0): the panel slides down,
     * currentPanel becomes null and the state becomes 0.
     */
    public void switchPanelWithState(View view, View view2, int i) {
        if (this.panelState == 2) {
            fadeSwapViews(null, this.alphaView, 1);
        }
        this.panelState = i;
        if (view2 != null) {
            view2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomdown));
            view2.setVisibility(View.GONE);
        }
        this.currentPanel = view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomup));
        }
    }

    /**
     * The final state is not always i, since the helpers overwrite it. With view non-null it ends
     * at 2; with only view2 non-null it ends at 1; with both null it stays i.
     */
    public void fadeSwapViews(View view, View view2, int i) {
        this.panelState = i;
        if (view2 != null) {
            alphaanimationreverse(view2);
        }
        this.alphaView = view;
        if (view != null) {
            alphaAnimation(view);
        }
    }

    /**
     * Same slide-out and slide-in as switchPanelWithState, but panelState is left unchanged.
     */
    public void switchPanel(View view, View view2) {
        if (view2 != null) {
            view2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomdown));
            view2.setVisibility(View.GONE);
        }
        this.currentPanel = view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomup));
        }
    }

    /**
     * Also hides the sticker pager; children that are not ClipArtView are skipped.
     */
    public void hideStickerControls() {
        this.viewPager.setVisibility(View.GONE);
        int childCount = this.stickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.stickerLayout.getChildAt(i);
            if (childAt instanceof ClipArtView) {
                ((ClipArtView) childAt).hideControls();
            }
        }
    }
}
