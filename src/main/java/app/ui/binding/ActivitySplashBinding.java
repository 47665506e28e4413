/*
 * Wraps the activity_splash layout in final typed fields: an ad FrameLayout, a get-started
 * AppCompatButton and its layout, a ProgressBar, a LottieAnimationView, a logo, a Guideline and
 * three TextViews. Callers either use the three-argument inflate, which inflates detached and may
 * attach to a parent, or call bind on an inflated view. bind requires all ten children and throws
 * for the first it cannot find. It then casts the root to ConstraintLayout and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * ViewBinding class for activity_splash.xml
 */
public final class ActivitySplashBinding {
    
    /**
     * Returned by getRoot(). It is the view handed to bind, cast once all ten lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    // Views with IDs
    @NonNull
    public final FrameLayout adPlaceHolder;         // @+id/admobBanner
    /**
     * Typed as AppCompatButton, so the btnGetStarted view must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton getStartedButton;      // @+id/btnGetStarted
    @NonNull
    public final ProgressBar loadingProgress;          // @+id/concentLoading
    @NonNull
    public final ConstraintLayout getStartedLayout;    // @+id/layoutGetStarted
    @NonNull
    public final LottieAnimationView loadingAnimation;        // @+id/loadingAnimation
    @NonNull
    public final ImageView splashLogo;                 // @+id/splashLogo
    
    // Private constructor to prevent direct instantiation
    private ActivitySplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adPlaceHolder,
            @NonNull AppCompatButton getStartedButton,
            @NonNull ProgressBar loadingProgress,
            @NonNull Guideline guideline,
            @NonNull ConstraintLayout getStartedLayout,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull ImageView splashLogo,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull TextView tertiaryText) {
        
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.getStartedButton = getStartedButton;
        this.loadingProgress = loadingProgress;
        // Assigns fields declared below the constructor; as blank finals they must be set here,
        // and order of declaration does not matter.
        this.guideline = guideline;
        this.getStartedLayout = getStartedLayout;
        this.loadingAnimation = loadingAnimation;
        this.splashLogo = splashLogo;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    
    public final Guideline guideline;        // @+id/guideline
    public final TextView primaryText;         // @+id/textView
    public final TextView secondaryText;       // @+id/textView110
    public final TextView tertiaryText;        // @+id/textView2
    
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as rootView passed to bind; attach it to show the views these fields
        // reference.
        return rootView;
    }
    
    /**
     * Inflate a new instance from layout with parent
     */
    @NonNull 
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        
        // The parent is used for layout params during inflation and, only when attachToParent is
        // true, for addView. A null parent therefore needs attachToParent false.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind an already inflated view
     */
    @NonNull 
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the message built from it names the view that
        // failed. For example, a layout without concentLoading stops here with that resource name,
        // and guideline onward is never searched.
        int id;
        
        // Bind admobBanner FrameLayout
        id = R.id.admobBanner;
        FrameLayout adPlaceHolder = ViewBindings.findChildViewById(rootView, id);
        if (adPlaceHolder == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind btnGetStarted
        id = R.id.btnGetStarted;
        AppCompatButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
        if (getStartedButton == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind concentLoading ProgressBar
        id = R.id.concentLoading;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind guideline
        id = R.id.guideline;
        // Guideline is a View subclass, so it can be found like any child, and it is required: a
        // layout without it makes bind throw.
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind layoutGetStarted
        id = R.id.layoutGetStarted;
        ConstraintLayout getStartedLayout = ViewBindings.findChildViewById(rootView, id);
        if (getStartedLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind loadingAnimation LottieAnimationView
        id = R.id.loadingAnimation;
        // The cast to LottieAnimationView happens at this assignment, so the loadingAnimation id
        // must hold that widget.
        LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind splashLogo ImageView
        id = R.id.splashLogo;
        ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
        if (splashLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind textView (primary text)
        id = R.id.textView;
        // The three text views are searched as textView, textView110, textView2 and stored as
        // primaryText, secondaryText, tertiaryText in that order.
        TextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind textView110 (secondary text)
        id = R.id.textView110;
        TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // Bind textView2 (tertiary text)
        id = R.id.textView2;
        TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
        if (tertiaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                rootView.getResources().getResourceName(id));
        }
        
        // The root is cast last, so a root of another type fails only after all ten children were
        // found. Argument order must match the constructor's parameters.
        return new ActivitySplashBinding(
            (ConstraintLayout) rootView,
            adPlaceHolder,
            getStartedButton,
            loadingProgress,
            guideline,
            getStartedLayout,
            loadingAnimation,
            splashLogo,
            primaryText,
            secondaryText,
            tertiaryText
        );
    }
}
