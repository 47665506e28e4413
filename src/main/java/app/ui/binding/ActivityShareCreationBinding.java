/*
 * Turns the activity_sharecreation__new layout into one object with typed references to a toolbar
 * ConstraintLayout, two ImageViews, an ads FrameLayout, a PhotoView and a title TextView. inflate
 * inflates detached, optionally attaches to a parent, then delegates to bind. bind requires all
 * six children and throws on the first absent one, then casts the root. Fields are final, so a
 * binding keeps pointing at the same views for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * ViewBinding class for activity_sharecreation__new.xml
 */
public final class ActivityShareCreationBinding {
    
    /**
     * Exposed only through getRoot(), and set from the view passed to bind once all six lookups
     * have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    // Views with IDs
    @NonNull
    public final ConstraintLayout toolbar;                   // @+id/activity_main_my_toolbar
    /**
     * Looked up under activity_save_back_img and required like the others.
     */
    @NonNull
    public final ImageView saveBackImage;                    // @+id/activity_save_back_img
    @NonNull
    public final ImageView saveShareContentImage;            // @+id/activity_save_share_content_imageV
    /**
     * Looked up under R.id.adsview. It is a FrameLayout, so callers may add child views into it.
     */
    @NonNull
    public final FrameLayout adsView;                      // @+id/adsview
    /**
     * bind casts the lookup result to PhotoView, so the layout must use that widget, or a
     * subclass, under finalPhoto.
     */
    @NonNull
    public final PhotoView finalPhoto;                     // @+id/finalPhoto
    @NonNull
    public final TextView titleText;                        // @+id/titleActivity
    
    // Private constructor to prevent direct instantiation
    private ActivityShareCreationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout toolbar,
            @NonNull ImageView saveBackImage,
            @NonNull ImageView saveShareContentImage,
            @NonNull FrameLayout adsView,
            @NonNull PhotoView finalPhoto,
            @NonNull TextView titleText) {
        
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.saveBackImage = saveBackImage;
        this.saveShareContentImage = saveShareContentImage;
        this.adsView = adsView;
        this.finalPhoto = finalPhoto;
        this.titleText = titleText;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflate a new instance from layout
     */
    @NonNull 
    public static ActivityShareCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflate a new instance from layout with parent
     */
    @NonNull 
    public static ActivityShareCreationBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        // The parent only supplies layout params during inflation. The explicit addView runs only
        // when attachToParent is true, which is the only case where parent must be non-null.
        View root = inflater.inflate(R.layout.activity_sharecreation__new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind an already inflated view
     */
    @NonNull 
    public static ActivityShareCreationBinding bind(@NonNull View rootView) {
        // id is updated before each search so each exception names the view just looked for. The
        // first missing view ends bind; later ids are never searched.
        int id;
        
        // Bind toolbar
        id = R.id.activity_main_my_toolbar;
        // The toolbar field is a ConstraintLayout found under activity_main_my_toolbar, not an id
        // named toolbar.
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind save_back_image ImageView
        id = R.id.activity_save_back_img;
        ImageView saveBackImage = ViewBindings.findChildViewById(rootView, id);
        if (saveBackImage == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind share_content_image ImageView
        id = R.id.activity_save_share_content_imageV;
        ImageView saveShareContentImage = ViewBindings.findChildViewById(rootView, id);
        if (saveShareContentImage == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind adsview FrameLayout
        id = R.id.adsview;
        FrameLayout adsView = ViewBindings.findChildViewById(rootView, id);
        if (adsView == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind finalPhoto PhotoView
        id = R.id.finalPhoto;
        // A view under finalPhoto of a type other than PhotoView throws ClassCastException at this
        // assignment rather than the missing-view exception.
        PhotoView finalPhoto = ViewBindings.findChildViewById(rootView, id);
        if (finalPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind titleActivity TextView
        id = R.id.titleActivity;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // The root is cast only here, so a non-ConstraintLayout root fails after every child
        // lookup has passed.
        return new ActivityShareCreationBinding(
            (ConstraintLayout) rootView,
            toolbar,
            saveBackImage,
            saveShareContentImage,
            adsView,
            finalPhoto,
            titleText
        );
    }
}
