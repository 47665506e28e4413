/*
 * Lets the user pick one of 36 eye-frame drawables from a two-column animated grid, after turning
 * the incoming photo into a Uri. onCreate requests a native banner ad, reads the intent extras to
 * resolve the photo into the static sharedUri, then fills the static eyeFrameIds list and hands it
 * to EyeFrameAdapter with this activity as the click listener. A tap arrives in onFrameClick,
 * which opens EyeFramePhotoEditor with the tapped position. Because both fields are static, their
 * values outlive this instance until the next onCreate assigns them again.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.adapters.EyeFrameAdapter;
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.melbevo.eyelenz.eyefilter.listeners.OnFrameClickListener;
import com.melbevo.eyelenz.eyefilter.utils.files.ImageFileHelper;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ChooseEyeFrame extends AppCompatActivity implements OnFrameClickListener {

    /**
     * Set in onCreate, either from the camera path through FileProvider or from the picked file
     * through ImageFileHelper.toUri; when the camera flag is set but no path is given, it keeps
     * whatever value it had before.
     */
    public static Uri sharedUri;
    /**
     * Rebuilt on each onCreate in the order eyeframe_1 to eyeframe_36, so index 0 holds eyeframe_1
     * and index 35 holds eyeframe_36.
     */
    public static List<Integer> eyeFrameIds;
    /**
     * Maps a view id to its View and is created on the first findCachedView call.
     */
    private HashMap viewCache;

    // Looks up a view by id once and reuses it afterwards.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is also stored, and get then returns null again, so a missing id is looked
        // up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onFrameClick(int framePosition) {
        // The tapped position travels as the int extra "FrameToShow"; this activity stays on the
        // back stack beneath the editor.
        Intent intent = new Intent(this, EyeFramePhotoEditor.class);
        intent.putExtra("FrameToShow", framePosition);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the toolbar home arrow is routed here as well.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_eye_frame);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar, so every later actionBar call
        // may assume one exists.
        Objects.requireNonNull(actionBar).setTitle(getString(R.string.txt_select_frame));

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The ad manager is a shared instance; the banner is filled into mBanner using one layout
        // per ad source, and NoOpCallback discards the result.
        final MyAdsManager adsManager = MyAdsManager.Companion.getInstance();
        String admobBannerId = getString(R.string.Admob_Banner_ID);
        String facebookBannerId = getString(R.string.Facebook_NativeBanner_ID);

        FrameLayout mBanner = (FrameLayout) findCachedView(R.id.mBanner);

        adsManager.showNativeAd(this, admobBannerId, facebookBannerId, mBanner, R.layout.admob_native_layout, R.layout.facebook_native_layout, true, 1, NoOpCallback.INSTANCE);

        File pickedFile = null;
        Uri myUri = null;
        // FileProvider accepts only an authority that matches a provider declared for this
        // package.
        String authority = getPackageName() + ".provider";
        // The three extras decide the source: the camera flag selects mCurrentPhotoPath, otherwise
        // the path in myData is used.
        boolean key_from_camera_bool = getIntent().getExtras().getBoolean("isFromCamera", false);
        String mCurrentPhotoStr = getIntent().getExtras().getString("mCurrentPhotoPath", null);
        String dataString = getIntent().getExtras().getString("myData", null);

        if (key_from_camera_bool) {
            if (mCurrentPhotoStr != null) {
                // A camera shot is exposed as a content Uri rather than a raw file path.
                myUri = FileProvider.getUriForFile(this, authority, new File(mCurrentPhotoStr));
                sharedUri = myUri;
            }

        } else {
            // Without a picked image there is nothing to frame
            if (dataString == null) {
                return;
            }
            pickedFile = new File(dataString);
            // A gallery pick is converted by ImageFileHelper instead of FileProvider.
            myUri = ImageFileHelper.toUri(this, pickedFile);

            sharedUri = myUri;
        }

        // A fresh list replaces the old one, so recreating the activity does not append a second
        // set of 36 ids.
        eyeFrameIds = new ArrayList<Integer>();

        if (eyeFrameIds != null) {
            // The order of these adds fixes the order of cells in the grid.
            eyeFrameIds.add(R.drawable.eyeframe_1);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_2);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_3);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_4);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_5);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_6);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_7);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_8);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_9);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_10);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_11);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_12);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_13);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_14);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_15);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_16);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_17);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_18);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_19);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_20);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_21);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_22);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_23);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_24);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_25);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_26);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_27);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_28);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_29);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_30);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_31);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_32);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_33);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_34);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_35);
        }
        if (eyeFrameIds != null) {
            eyeFrameIds.add(R.drawable.eyeframe_36);
        }

        // The adapter receives the list and this activity, which makes onFrameClick the target for
        // taps.
        EyeFrameAdapter eyeFrameAdapter = new EyeFrameAdapter(this, eyeFrameIds, this);
        // The cast requires the layout view to be an AnimatedRecyclerView; any other type throws
        // ClassCastException.
        RecyclerView recyclerView = (AnimatedRecyclerView) findViewById(R.id.listOfEyeFrames);
        // Two columns, so the 36 frames fill 18 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(eyeFrameAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, and the result of the superclass handler is
        // still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
