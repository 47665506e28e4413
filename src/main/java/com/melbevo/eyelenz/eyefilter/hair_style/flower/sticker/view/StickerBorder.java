package com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view;

import android.content.Context;
import android.view.View;

/** A selection highlight that the editor hides when a new hair is placed. */
public class StickerBorder extends View {
    public StickerBorder(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
