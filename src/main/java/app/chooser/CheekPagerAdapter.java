/*
 * Builds one ImageChooser page per tab title. Each page gets its category index and its row of
 * image names, and all pages share one selection listener. The setters must run before the pager
 * asks for pages, because getCount reads the titles and getItem reads the names row at the page's
 * position.
 */
package app.chooser;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One ImageChooser page per cheek-image category.
 */
public final class CheekPagerAdapter extends FragmentPagerAdapter {
    private final ImageChooser.Listener listener;
    /**
     * Empty until setTabTitles is called, so the pager has no pages before then.
     */
    private String[] tabTitles = new String[0];
    private String[][] imageNames;
    private int[][] imageIndices;

    public CheekPagerAdapter(FragmentManager fm, ImageChooser.Listener listener) {
        super(fm);
        this.listener = listener;
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    public void setImageNames(String[][] imageNames) {
        this.imageNames = imageNames;
    }

    public void setImageIndices(int[][] imageIndices) {
        this.imageIndices = imageIndices;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        ImageChooser page = new ImageChooser();
        page.setListener(listener);
        Bundle args = new Bundle();
        // The category index is the page position, and the page hands it back in onImageSelected.
        args.putInt("category", position);
        // Without names, the page's names argument is null and ImageChooser shows an empty grid.
        args.putStringArray("names", imageNames == null ? null : imageNames[position]);
        page.setArguments(args);
        return page;
    }
}
