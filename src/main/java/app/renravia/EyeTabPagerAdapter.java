/*
 * Builds every page fresh on request, handing it the shared color listener directly and its tab
 * index, cell size and premium flag through a Bundle of arguments. The page count and titles both
 * index into EyeFilterCatalog.filterNames, so positions line up with catalog tabs.
 */
package app.renravia;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import com.melbevo.eyelenz.eyefilter.editor.EyeFilterCatalog;

/**
 * One page per catalog filter name; each page is a ColorPickerFragment for that tab
 * index.
 */
public final class EyeTabPagerAdapter extends FragmentPagerAdapter {

    private final ColorPickerFragment.OnColorSelectedListener listener;
    private int viewWidth;
    private int viewHeight;
    private boolean premiumUser;

    /**
     * Only affects pages created by later getItem calls, since the flag is copied into each page's
     * arguments at creation.
     */
    public final void setPremiumUser(boolean premiumUser) {
        this.premiumUser = premiumUser;
    }

    public EyeTabPagerAdapter(FragmentManager fm, ColorPickerFragment.OnColorSelectedListener listener) {
        super(Objects.requireNonNull(fm));
        this.listener = listener;
        // The default cell size of 75 per side is passed to every page as vieww and viewh.
        this.viewWidth = 75;
        this.viewHeight = 75;
    }

    @Override
    public int getCount() {
        return EyeFilterCatalog.filterNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return EyeFilterCatalog.filterNames[position];
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("TAG", "getItemCalled: " + position);
        ColorPickerFragment fragment = new ColorPickerFragment();
        // The listener is set on the fragment object itself rather than carried in the Bundle.
        fragment.setOnColorSelectedListener(this.listener);
        Bundle args = new Bundle();
        args.putInt("tabid", position);
        args.putInt("vieww", this.viewWidth);
        args.putInt("viewh", this.viewHeight);
        args.putBoolean("puser", this.premiumUser);
        fragment.setArguments(args);
        return fragment;
    }
}
