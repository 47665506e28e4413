/*
 * Shows the settings screen with an up button in the action bar and a native ad in the mBanner
 * container. The ad is requested through MyAdsManager with two ad unit ids and two layouts read
 * from resources, and AdLoadCallback discards the outcome. Both the up button and system back
 * simply finish the activity.
 */
package com.melbevo.eyelenz.eyefilter.views;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.HashMap;

public final class SettingActivity extends AppCompatActivity {
    private HashMap viewCache;

    // Looks up a view by id once and caches it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_hairchanger);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.txt_setting));
        }
        MyAdsManager.Companion companion = MyAdsManager.Companion;
        String bannerId = getString(R.string.Admob_Banner_ID);
        String nativeId = getString(R.string.Facebook_NativeBanner_ID);

        FrameLayout mBanner =(FrameLayout) findCachedView(R.id.mBanner);

        companion.getInstance().showNativeAd(this, bannerId, nativeId, mBanner, R.layout.admob_native_layout, R.layout.facebook_native_layout, true, 2, AdLoadCallback.instance);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow reports android.R.id.home. Selecting it finishes the activity, and the item
        // is still passed on to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
