package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.content.Context;

import java.util.ArrayList;

/** Grid cells of the category picker: file names in the folder of HairChangerState.currentCategory. */
public class HairStyleGridAdapter extends HairGridAdapter {
    /** Asset folders of categories 1 to 6. */
    public static final String[] FOLDERS = {"Spike", "Classic", "Color", "Curly", "Side Face", "Short"};

    public HairStyleGridAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }

    @Override
    String assetPath(int position) {
        return FOLDERS[HairChangerState.currentCategory - 1] + "/" + items.get(position);
    }
}
