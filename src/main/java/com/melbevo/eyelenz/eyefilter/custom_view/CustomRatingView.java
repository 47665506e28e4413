package com.melbevo.eyelenz.eyefilter.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star bar of the exit dialog; reports each rating the user sets.
 */
public class CustomRatingView extends RatingBar {

    public interface OnStarChangeListener {
        void onStarChange(CustomRatingView view, float rating);
    }

    public CustomRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onStarChange(this, rating));
    }
}
