/*
 * A fragment page that lists the image assets of one lash category in a horizontal RecyclerView.
 * On a tap it hands the asset path to the hosting EditActivityEyeLashes as a new ClipArtEntity.
 * The category index arrives in the arguments bundle, and the asset folder is lashes/ followed by
 * the index plus one, so index 0 reads lashes/1. The host activity must be an
 * EditActivityEyeLashes, or the cast in the tap handler fails.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.eyelashes.activity.EditActivityEyeLashes;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;

import photo.editor.core.common.lib.data.model.ClipArtEntity;

/**
 * One page of the lashes editor: the lash pictures of category i (assets lashes/(i+1)/) in a row;
 * a tap puts the picked lash on the photo.
 */
public class StickerCategoryFragment extends Fragment {
    private static final String KEY_CATEGORY = "category";

    /**
     * The framework recreates fragments through a public no-argument constructor. The category
     * survives that through the arguments bundle set by the other constructor.
     */
    public StickerCategoryFragment() {
    }

    public StickerCategoryFragment(int categoryIndex) {
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY, categoryIndex);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_sticker_category, container, false);
        // requireArguments throws if the fragment has no arguments, as happens when only the empty
        // constructor was used.
        String folder = "lashes/" + (requireArguments().getInt(KEY_CATEGORY) + 1);
        String[] names;
        try {
            // A read error leaves an empty name list, so the page shows no items.
            names = requireContext().getAssets().list(folder);
        } catch (IOException e) {
            names = new String[0];
        }
        // Copied into a final local so the adapter's inner methods can capture it.
        final String[] lashNames = names;
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_image, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String path = folder + "/" + lashNames[position];
                // Each bind decodes the full asset again. On a failure the cell is cleared, so a
                // recycled cell does not keep showing the previous lash.
                try (InputStream in = requireContext().getAssets().open(path)) {
                    ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    ((ImageView) holder.itemView).setImageDrawable(null);
                }
                // The ClipArtEntity is built from the same assets-relative path used to load this
                // thumbnail.
                holder.itemView.setOnClickListener(v -> ((EditActivityEyeLashes) requireActivity()).addStickerView(new ClipArtEntity(path)));
            }

            @Override
            public int getItemCount() {
                return lashNames.length;
            }
        });
        return list;
    }
}
