package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.content.Context;

import java.util.ArrayList;

/** Grid cells of the sticker picker: file names in the "sticker" assets folder. */
public class StickerGridAdapter extends HairGridAdapter {
    public StickerGridAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }

    @Override
    String assetPath(int position) {
        return "sticker/" + items.get(position);
    }
}
