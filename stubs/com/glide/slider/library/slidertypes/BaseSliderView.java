// Replacement for the GlideSlider library (com.glide.slider.library, not served here): a small working slider.
// One slide: an image (loaded with Glide) with an optional description, click listener and bundle.
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    protected int imageRes;
    protected String description;
    protected RequestOptions requestOptions = new RequestOptions();
    protected OnSliderClickListener clickListener;
    private Bundle bundle;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(int res) {
        imageRes = res;
        return this;
    }

    public BaseSliderView description(String text) {
        description = text;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions options) {
        requestOptions = options;
        return this;
    }

    /**
     * The flag is ignored and no progress bar is ever shown, whereas the library shows one while
     * the image loads.
     */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        clickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public abstract View getView();
}
