/*
 * Builds one grid view from the fragment arguments each time the view is created and forwards taps
 * to an optional listener, which is read at tap time, so it may be set before or after the view
 * exists.
 */
package app.renravia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.AndroidUtils;

/**
 * One chooser page: a grid of the swatches of the catalogue list "tabid", cells "vieww" x "viewh"
 * dp. A tap reports (position in the list, tab) to the listener.
 */
public class ColorPickerFragment extends Fragment {

    public interface OnColorSelectedListener {
        void onColorSelected(int intensity, int color);
    }

    private OnColorSelectedListener listener;

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int tabId = args.getInt("tabid");
        int width = args.getInt("vieww");
        GridView grid = new GridView(requireContext());
        // Only the cell width sets the column width; AUTO_FIT fits as many columns as the width
        // allows and STRETCH_SPACING gives leftover space to the gaps.
        grid.setColumnWidth((int) AndroidUtils.dpToPx(width, getResources()));
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_SPACING);
        grid.setAdapter(new EyeImageGridAdapter(requireContext(), tabId, width, args.getInt("viewh"), ImageView.ScaleType.FIT_CENTER));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The tapped grid position fills the intensity slot and the tab id fills the color
                // slot.
                listener.onColorSelected(position, tabId);
            }
        });
        return grid;
    }
}
