/*
 * Binds the activity_settings layout to final typed fields for a back ImageView, a title TextView
 * under textView8 and a ConstraintLayout under the toolbar id. The root itself serves as
 * container. Both inflate paths end in bind, which throws for the first required child it cannot
 * find. A returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * ViewBinding class for activity_settings.xml
 */
public final class ActivitySettingsBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    // Views with IDs
    @NonNull
    public final ImageView btnBack;           // @+id/btn_back
    /**
     * Never looked up separately: bind passes the cast root twice, so container and getRoot()
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;  // root view
    @NonNull
    public final TextView titleText;          // @+id/textView8
    
    // Private constructor to prevent direct instantiation
    private ActivitySettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ConstraintLayout container,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout toolbar) {
        
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.container = container;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    
    /**
     * Declared after the constructor but still assigned there, as a blank final must be. It is
     * null-checked in bind like the other children.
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
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root stays detached and parent is never dereferenced.
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflate a new instance from layout with parent
     */
    @NonNull 
    public static ActivitySettingsBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        // Detached inflation followed by an optional addView keeps the parent's layout params
        // without attaching during inflation. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind an already inflated view
     */
    @NonNull 
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id always holds the id last searched, so the exception names the failing view. For
        // example, a layout lacking textView8 reports that resource even though btn_back was
        // searched first.
        int id;
        
        // Bind btn_back ImageView
        id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // The root ConstraintLayout is the container
        ConstraintLayout container = (ConstraintLayout) rootView;
        
        // Bind textView8 TextView
        id = R.id.textView8;
        // This runs after the root cast above, so a root that is not a ConstraintLayout fails with
        // ClassCastException before textView8 is checked.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind toolbar ConstraintLayout
        id = R.id.toolbar;
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // container fills both the rootView and container parameters, which is why the two fields
        // alias one view.
        return new ActivitySettingsBinding(
            container,
            btnBack,
            container,
            titleText,
            toolbar
        );
    }
}
