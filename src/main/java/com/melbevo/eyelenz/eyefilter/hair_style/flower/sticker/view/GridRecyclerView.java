/*
 * A plain RecyclerView subclass with only the XML inflation constructor, which passes the context
 * and attributes straight through.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The album list's RecyclerView, declared in photo_display. */
public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
