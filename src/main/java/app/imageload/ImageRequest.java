/*
 * Base for views that show one image loaded through Glide: a subclass builds its view in
 * createView and passes the root and the image view to loadInto. Setters fill the request and
 * return it for chaining, and loadInto reads them once when called, so they must be set before it.
 * loadInto wires a tap on the root to the ClickListener, picks one load source, and reports
 * through LoadCallback in the order onPrepare, then onResource and onFinish(true) on success, or
 * onFinish(false) on failure. The root's progress bar is hidden when the load ends either way.
 */
package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import loading.LoadFailure;

import java.io.File;

import model.LoadModel;

import origin.DataOrigin;

import res.ViewIds;

import request.LoadListener;
import request.LoadOptions;

import targets.LoadTarget;

public abstract class ImageRequest {
    public ClickListener clickListener;
    public LoadCallback callback;
    public Context context;
    private Bundle args;
    private LoadOptions transform;
    private View target;
    /**
     * False by default, so the progress bar is hidden from the start unless setShowProgress(true)
     * is called.
     */
    private boolean showProgress = false;
    /**
     * Zero counts as no placeholder, so this source is skipped.
     */
    private int placeholderRes;
    private LoadModel options;
    private String title;
    /**
     * LabeledImageRequest shows this value as its label text.
     */
    private String tag;
    private File file;
    public abstract View createView();

    public ImageRequest(Context ctx)
    {
        context = ctx;
    }

    private void notifySuccess(Drawable drawable)
    {
        if(callback != null)
        {
            callback.onResource(drawable);
        }
    }
    private void notifyFinished(boolean success)
    {
        if(callback != null)
        {
            callback.onFinish(success,this);
        }
    }
    /**
     * The click handler is attached before the null check, so a tap on the root reaches the
     * ClickListener even when there is no image view.
     */
    protected void loadInto(View source, final AppCompatImageView target)
    {
        this.target = target;
        final ImageRequest request = this;
        source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                    clickListener.onClick2(request);
            }
        });

        // With no image view, neither onPrepare nor the load runs, so no callback fires.
        if(target == null)
            return;
        if(callback != null)
            callback.onPrepare(this);
        // The root must contain a view with ViewIds.progress, which stays visible during the load
        // only when showProgress is true.
        final ProgressBar progress = source.findViewById(ViewIds.progress);
        progress.setVisibility(showProgress?View.VISIBLE:View.GONE);


        // The source is chosen by priority: title, then file, then a nonzero placeholderRes boxed
        // to Integer, then options; e.g. with title and file null and placeholderRes set, the
        // resource id is loaded.
        Object obj=title;
        if(obj == null)
        {
            obj = file;
            if(obj == null)
            {
                int rsrc = placeholderRes;
                if(rsrc != 0)
                {
                    obj = rsrc;
                }
                else
                {
                    if(options != null)
                    obj = options;
                    else
                        obj = null;
                }

            }
        }

        RequestBuilder req = Glide.with(context).as(Drawable.class);


        // With no source, nothing is loaded and neither onResource nor onFinish is called,
        // although onPrepare already was.
        if(obj != null)
        {
            LoadOptions t =transform;

            // The two branches differ only in applying transform; their listeners behave the same.
            if(t != null) {
                RequestBuilder builder = req.load(obj).apply(transform);
                builder.listener(
                    new LoadListener() {
                        @Override
                        public boolean onFailed(LoadFailure e, Object model, LoadTarget target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            notifyFinished(false);
                            return false;
                        }

                        @Override
                        public boolean onReady(Object resource, Object model, LoadTarget target, DataOrigin dataSource,
                                         boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            // The cast holds because the builder was created with
                            // as(Drawable.class).
                            notifySuccess((Drawable)resource);
                            notifyFinished(true);
                            return false;
                        }
                    }
                ).into(target);
            }
            else
            {
                req.load(obj)
                    .listener(
                new LoadListener() {
                    @Override
                    public boolean onFailed(LoadFailure e, Object model, LoadTarget target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        notifyFinished(false);
                        return false;
                    }

                    @Override
                    public boolean onReady(Object resource, Object model, LoadTarget target, DataOrigin dataSource,
                                     boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        notifySuccess((Drawable)resource);
                        notifyFinished(true);
                        return false;
                    }
                }

            ).into(target);
        }
        }




    }

    public ImageRequest setArgs(Bundle args) {
        this.args = args;
        return this;
    }

    public ImageRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Bundle getArgs() {
        return args;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Throws IllegalStateException when file, title or options is already set, so a placeholder is
     * accepted only while no other source is.
     */
    public ImageRequest setPlaceholder(int resId)
    {
        if(file != null || title != null || options != null) {
            throw new IllegalStateException("Call multi image function,you only" +
                    " have permission to call it once");
        }
        placeholderRes =resId;
        return this;
    }
    public void setCallback(LoadCallback loadCallback)
    {
        callback = loadCallback;
    }
    public ImageRequest setClickListener(ClickListener listener)
    {
        clickListener=listener;

        return this;
    }
    public ImageRequest setShowProgress(boolean show)
    {
        showProgress = show;

        return this;
    }

    public ImageRequest setTransform(LoadOptions transform)
    {
        this.transform = transform;
        return this;
    }

    public static interface LoadCallback
    {
        void onPrepare(ImageRequest request);
        void onResource(Drawable drawable);
        void onFinish(boolean success, ImageRequest request);
    }
    /**
     * onClick2 receives the request whose root view was tapped.
     */
    public static interface ClickListener{
        void onClick2(ImageRequest req);
    }
}
