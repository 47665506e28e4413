/*
 * Builds a grid of thumbnails for one category from its fragment arguments: the category index and
 * an array of asset names. Every thumbnail is decoded up front in onCreateView. An inline adapter
 * then serves those bitmaps to auto-fitting 75 dp cells, and a tap passes the cell position and
 * the category to the listener.
 */
package app.chooser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.AndroidUtils;
import app.util.BitmapLoader;

/**
 * One chooser page: a grid of the asset images "names" of category "category". A tap reports
 * (image index, category) to the listener.
 */
public class ImageChooser extends Fragment {

    public interface Listener {
        void onImageSelected(int imageIndex, int categoryIndex);
    }

    /**
     * Not kept in the arguments; while it is null, taps are ignored.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int category = args.getInt("category");
        String[] names = args.getStringArray("names");
        // 75 dp in pixels, used as the column width and as each cell's width and height.
        int cell = (int) AndroidUtils.dpToPx(75f, getResources());
        // A missing names array gives an empty grid instead of a failure.
        Bitmap[] thumbs = new Bitmap[names == null ? 0 : names.length];
        for (int i = 0; i < thumbs.length; i++) {
            // Each name is decoded with size arguments of 100 by 100 before the grid is built.
            thumbs[i] = BitmapLoader.load(requireContext(), names[i], 100, 100, Bitmap.Config.ARGB_8888);
        }
        GridView grid = new GridView(requireContext());
        grid.setColumnWidth(cell);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return thumbs.length;
            }

            @Override
            public Object getItem(int i) {
                return thumbs[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                // A recycled cell is reused when the grid offers one, so only its size, scaling
                // and bitmap are set again.
                ImageView image = view == null ? new ImageView(parent.getContext()) : (ImageView) view;
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(thumbs[i]);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The position equals the index into names, because the thumbnails keep the order
                // of names.
                listener.onImageSelected(position, category);
            }
        });
        return grid;
    }
}
