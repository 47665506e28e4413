/*
 * Gives the activity_video_player layout a final object with typed references to an ad
 * FrameLayout, a back ImageView, a VideoView, a RelativeLayout, a title TextView and a toolbar
 * ConstraintLayout. Either inflate overload inflates detached and then calls bind. bind requires
 * all six children, throwing a NullPointerException that names the first absent id. It casts the
 * root to ConstraintLayout only after those lookups. A binding it returns therefore never has a
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * ViewBinding class for activity_video_player.xml
 */
public final class ActivityVideoPlayerBinding {
    
    /**
     * Exposed through getRoot(), and set from the view bind received once every child was found.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    // Views with IDs
    @NonNull
    public final FrameLayout adPlaceHolder;  // @+id/admobBanner
    @NonNull
    public final ImageView backButton;       // @+id/btn_back
    @NonNull
    public final VideoView videoView;        // @+id/ep_video_view
    /**
     * A RelativeLayout found under the relativeLayout id, separate from the ConstraintLayout root.
     */
    @NonNull
    public final RelativeLayout contentLayout; // @+id/relativeLayout
    @NonNull
    public final TextView titleText;         // @+id/textView8
    
    // Private constructor to prevent direct instantiation
    private ActivityVideoPlayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adPlaceHolder,
            @NonNull ImageView backButton,
            @NonNull VideoView videoView,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView titleText,
             @NonNull ConstraintLayout toolbar) {
        
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.backButton = backButton;
        this.videoView = videoView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    
    /**
     * Declared after the constructor but assigned in it, as a blank final must be. bind
     * null-checks it like the other children.
     */
    @NonNull
    public final ConstraintLayout toolbar;   // @+id/toolbar
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflate a new instance from layout
     */
    @NonNull 
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attach false, so the three-argument form never calls addView.
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflate a new instance from layout with parent
     */
    @NonNull 
    public static ActivityVideoPlayerBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        // Inflating against the parent with attach false gives the root the parent's layout params
        // while leaving attachment to addView. That call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind an already inflated view
     */
    @NonNull 
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // id tracks the id being searched so each failure message names the right view. Lookups
        // stop at the first null, so one run reports at most one absent view.
        int id;
        
        // Bind admobBanner FrameLayout
        id = R.id.admobBanner;
        FrameLayout adPlaceHolder = ViewBindings.findChildViewById(rootView, id);
        if (adPlaceHolder == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind back button ImageView
        id = R.id.btn_back;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind VideoView
        id = R.id.ep_video_view;
        // A view under ep_video_view of a type other than VideoView throws ClassCastException here
        // rather than the missing-view exception.
        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Find content layout (the RelativeLayout)
        id = R.id.relativeLayout;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind title TextView
        id = R.id.textView8;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }

        // Bind toolbar
        id = R.id.toolbar;
        // Found under the toolbar id and typed as ConstraintLayout, not as a Toolbar widget.
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // The root cast runs only after all six children were found, so a wrong root type fails
        // here rather than at the first lookup.
        return new ActivityVideoPlayerBinding(
            (ConstraintLayout) rootView,
            adPlaceHolder,
            backButton,
            videoView,
            contentLayout,
            titleText,
                toolbar
        );
    }
}
