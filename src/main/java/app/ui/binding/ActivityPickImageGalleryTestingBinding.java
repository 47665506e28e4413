/*
 * Exposes the fourteen identified children of the activity_pick_image_gallery_testing layout, plus
 * its ConstraintLayout root, as final typed fields. inflate always inflates detached, optionally
 * adds the root to a parent, and hands it to bind. bind looks up each child in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. It then casts the root and
 * calls the private constructor. A returned binding therefore has every field non-null and never
 * changes afterwards.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * ViewBinding class for activity_pick_image_gallery_testing.xml
 */
public final class ActivityPickImageGalleryTestingBinding {
    
    /**
     * Reached only through getRoot(). bind fills it by casting the view it received, after every
     * child lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    // Views with IDs
    @NonNull
    public final RecyclerView albumsRecyclerView;  // @+id/albumsrecyclerview1
    @NonNull
    public final TextView deleteAll;              // @+id/delete_All
    @NonNull
    public final TextView selectText;             // @+id/select_text
    @NonNull
    public final TextView totalCountSelectedImage; // @+id/total_count_selected_image
    /**
     * Bound from R.id.relative_layout_photo_gallery_id. The ConstraintLayout type is fixed by the
     * cast at assignment in bind, whatever the id name suggests.
     */
    @NonNull
    public final ConstraintLayout photoGalleryLayout; // @+id/relative_layout_photo_gallery_id
    @NonNull
    public final RecyclerView photoList;          // @+id/photo_list_1
    @NonNull
    public final Toolbar toolbar;                  // @+id/relative_layout_pick_image
    @NonNull
    public final TextView nextText;               // @+id/next_txt_id
    @NonNull
    public final RecyclerView photoListSelected;  // @+id/photo_list_selected
    @NonNull
    public final ImageView dropdown;              // @+id/dropdown
    @NonNull
    public final TextView io;                     // @+id/io
    @NonNull
    public final FrameLayout banner;              // @+id/mBanner
    /**
     * Bound from R.id.no_image_text. Like every other field it is checked for null in bind, so it
     * is set on any binding bind returns.
     */
    @NonNull
    public final TextView noImageText;
    @NonNull
    public final ConstraintLayout pickImageLayout;// @+id/pick_image_layout
    
    // Private constructor to prevent direct instantiation
    private ActivityPickImageGalleryTestingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView albumsRecyclerView,
            @NonNull TextView deleteAll,
            @NonNull ImageView dropdown,
            @NonNull TextView io,
            @NonNull FrameLayout banner,
            @NonNull TextView nextText,
            @NonNull TextView noImageText,
            @NonNull ConstraintLayout pickImageLayout,
            @NonNull RecyclerView photoList,
            @NonNull RecyclerView photoListSelected,
            @NonNull ConstraintLayout photoGalleryLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView selectText,
            @NonNull TextView totalCountSelectedImage) {
        
        // bind, the only caller of this private constructor, has already null-checked each
        // argument, so nothing is checked again here. Assignment order does not matter because the
        // fields are independent finals.
        this.rootView = rootView;
        this.albumsRecyclerView = albumsRecyclerView;
        this.deleteAll = deleteAll;
        this.dropdown = dropdown;
        this.io = io;
        this.banner = banner;
        this.nextText = nextText;
        this.noImageText = noImageText;
        this.photoGalleryLayout = photoGalleryLayout;
        this.photoList = photoList;
        this.photoListSelected = photoListSelected;
        this.pickImageLayout = pickImageLayout;
        this.toolbar = toolbar;
        this.selectText = selectText;
        this.totalCountSelectedImage = totalCountSelectedImage;
    }
    
    /**
     * Returns the same view that was passed to bind, so adding it to a window or parent shows
     * everything the fields point into.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflate a new instance from layout
     */
    @NonNull 
    public static ActivityPickImageGalleryTestingBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent together with false, so the three-argument form never reaches
        // parent.addView.
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflate a new instance from layout with parent
     */
    @NonNull 
    public static ActivityPickImageGalleryTestingBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        // Inflating against the parent but with attach false lets the root's layout attributes
        // resolve through the parent's LayoutParams. Attaching is done by addView below, so the
        // root is bound the same way whether or not it is attached.
        View root = inflater.inflate(R.layout.activity_pick_image_gallery_testing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind an already inflated view
     */
    @NonNull 
    public static ActivityPickImageGalleryTestingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so each throw names the view just searched. Checks
        // run top to bottom and stop at the first failure. For example, if both dropdown and io
        // were absent, only dropdown would be reported.
        int id;
        
        // Bind albums RecyclerView
        id = R.id.albumsrecyclerview1;
        // findChildViewById is generic, so the result is cast to RecyclerView by the assignment. A
        // view of another type under this id raises ClassCastException here instead of the
        // missing-view exception.
        RecyclerView albumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (albumsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind delete_All TextView
        id = R.id.delete_All;
        TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
        if (deleteAll == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind dropdown ImageView
        id = R.id.dropdown;
        ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
        if (dropdown == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind io TextView
        id = R.id.io;
        TextView io = ViewBindings.findChildViewById(rootView, id);
        if (io == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind banner FrameLayout
        id = R.id.mBanner;
        FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind next_txt_id TextView
        id = R.id.next_txt_id;
        TextView nextText = ViewBindings.findChildViewById(rootView, id);
        if (nextText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind no_image_text TextView
        id = R.id.no_image_text;
        TextView noImageText = ViewBindings.findChildViewById(rootView, id);
        if (noImageText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // The bottom strip of picked photos
        id = R.id.pick_image_layout;
        // Typed as ConstraintLayout, so the layout must use that class, or a subclass, under
        // pick_image_layout.
        ConstraintLayout pickImageLayout = ViewBindings.findChildViewById(rootView, id);
        if (pickImageLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind photo_list RecyclerView
        id = R.id.photo_list_1;
        RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
        if (photoList == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind photo_list_selected RecyclerView
        id = R.id.photo_list_selected;
        RecyclerView photoListSelected = ViewBindings.findChildViewById(rootView, id);
        if (photoListSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind photo_gallery layout
        id = R.id.relative_layout_photo_gallery_id;
        ConstraintLayout photoGalleryLayout = ViewBindings.findChildViewById(rootView, id);
        if (photoGalleryLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind relative_layout_pick_image Toolbar
        id = R.id.relative_layout_pick_image;
        // The Toolbar field is taken from the relative_layout_pick_image id rather than from an id
        // called toolbar. The assignment requires that view to be a Toolbar.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind select_text TextView
        id = R.id.select_text;
        TextView selectText = ViewBindings.findChildViewById(rootView, id);
        if (selectText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind total_count_selected_image TextView
        id = R.id.total_count_selected_image;
        TextView totalCountSelectedImage = ViewBindings.findChildViewById(rootView, id);
        if (totalCountSelectedImage == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // The root cast runs last, so a root of another type fails only after all fourteen
        // children were found. The argument order here must follow the constructor's parameter
        // list, not the field declaration order.
        return new ActivityPickImageGalleryTestingBinding(
            (ConstraintLayout) rootView,
            albumsRecyclerView,
            deleteAll,
            dropdown,
            io,
            banner,
            nextText,
            noImageText,
            pickImageLayout,
            photoList,
            photoListSelected,
            photoGalleryLayout,
            toolbar,
            selectText,
            totalCountSelectedImage
        );
    }
}
