/*
 * Gives typed access to the views of the activity_editoreyecolor layout: image views, seek bars,
 * radio controls, text views, tabs, a toolbar and several layout holders. inflate builds the tree
 * and passes its root to bind, which searches for each required child by id in a fixed order and
 * casts it to the declared type. bind either returns a binding in which every field is non-null or
 * throws a NullPointerException naming the first id not found. The root is kept both as rootView
 * and as container, so there is one object behind both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class EditorEyeColorBinding {
    private final RelativeLayout rootView;

    /**
     * Returns the RelativeLayout that bind received, which container also holds.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * First id bind looks up, so a layout lacking it fails before any other check.
     */
    public final FrameLayout adPlaceHolder;

    public final ImageView btnBack;

    public final FrameLayout btnOk;

    public final ImageView editorImage;

    public final FrameLayout hsvControl;

    /**
     * Typed AppCompatImageView, narrower than the plain ImageView used for btnBack and
     * editorImage.
     */
    public final AppCompatImageView ivRedo;

    public final LinearLayout layoutEyeLensSeekbar;

    public final LinearLayout layoutSeekbarCheekSize;

    public final LinearLayout layoutSeekbarCheekBlend;

    public final LinearLayout layoutSeekbarsCheeksBlend;

    public final LinearLayout layoutSeekbarsContrast;

    public final LinearLayout layoutSeekbarsEyeLensAdjust;

    public final ImageView loaderBitmap;

    public final RadioButton radioButtonMerge;

    public final LinearLayout radioButtonsBlendMode;

    public final View radioButtonsBlendModeHsep;

    public final RadioButton radioButtonOverlay;

    public final RadioGroup radioGroupBlendMode;

    /**
     * Not a searched child: bind assigns the root here, so it always equals getRoot().
     */
    public final RelativeLayout container;

    public final SeekBar seekBarBlendCheekBlend;

    public final SeekBar seekBarBrightness;

    public final SeekBar seekBarCheekSize;

    public final SeekBar seekBarContrast;

    public final SeekBar seekBarEyeColorBlend;

    public final SeekBar seekBarEyeLensSize;

    public final View sliderBlendHsep;

    public final LinearLayout sliderBrightness;

    public final LinearLayout sliderContrast;

    public final View sliderSizeHsep;

    public final CoordinatorLayout snackbarPosition;

    public final TabLayout tabs;

    public final TextView titleText;

    public final TextView textViewBlend;

    public final TextView textViewBlendMode;

    public final TextView textViewBrightness;

    public final TextView textViewContrast;

    public final ConstraintLayout toolbar;

    /**
     * Bound from the id tvSkip, the last one bind checks.
     */
    public final TextView skipText;

    /**
     * Arguments are positional and long runs share a type, six LinearLayouts in a row and six
     * SeekBars in a row among them, so the call in bind must follow exactly this order; a swap
     * compiles and silently crosses fields. This order also differs from the field declarations:
     * radioButtonsBlendMode and its separator come before radioButtonMerge here but after it among
     * the fields.
     */
    private EditorEyeColorBinding(RelativeLayout rootView, FrameLayout adPlaceHolder,
            ImageView btnBack, FrameLayout btnOk, ImageView editorImage, FrameLayout hsvControl,
            AppCompatImageView ivRedo, LinearLayout layoutEyeLensSeekbar,
            LinearLayout layoutSeekbarCheekSize, LinearLayout layoutSeekbarCheekBlend,
            LinearLayout layoutSeekbarsCheeksBlend, LinearLayout layoutSeekbarsContrast,
            LinearLayout layoutSeekbarsEyeLensAdjust, ImageView loaderBitmap,
            LinearLayout radioButtonsBlendMode, View radioButtonsBlendModeHsep,
            RadioButton radioButtonMerge, RadioButton radioButtonOverlay,
            RadioGroup radioGroupBlendMode, RelativeLayout container,
            SeekBar seekBarBlendCheekBlend, SeekBar seekBarBrightness, SeekBar seekBarCheekSize,
            SeekBar seekBarContrast, SeekBar seekBarEyeColorBlend, SeekBar seekBarEyeLensSize,
            View sliderBlendHsep, LinearLayout sliderBrightness, LinearLayout sliderContrast,
            View sliderSizeHsep, CoordinatorLayout snackbarPosition, TabLayout tabs,
            TextView titleText, TextView textViewBlend, TextView textViewBlendMode,
            TextView textViewBrightness, TextView textViewContrast, ConstraintLayout toolbar,
            TextView skipText) {
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.editorImage = editorImage;
        this.hsvControl = hsvControl;
        this.ivRedo = ivRedo;
        this.layoutEyeLensSeekbar = layoutEyeLensSeekbar;
        this.layoutSeekbarCheekSize = layoutSeekbarCheekSize;
        this.layoutSeekbarCheekBlend = layoutSeekbarCheekBlend;
        this.layoutSeekbarsCheeksBlend = layoutSeekbarsCheeksBlend;
        this.layoutSeekbarsContrast = layoutSeekbarsContrast;
        this.layoutSeekbarsEyeLensAdjust = layoutSeekbarsEyeLensAdjust;
        this.loaderBitmap = loaderBitmap;
        this.radioButtonsBlendMode = radioButtonsBlendMode;
        this.radioButtonsBlendModeHsep = radioButtonsBlendModeHsep;
        this.radioButtonMerge = radioButtonMerge;
        this.radioButtonOverlay = radioButtonOverlay;
        this.radioGroupBlendMode = radioGroupBlendMode;
        this.container = container;
        this.seekBarBlendCheekBlend = seekBarBlendCheekBlend;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarCheekSize = seekBarCheekSize;
        this.seekBarContrast = seekBarContrast;
        this.seekBarEyeColorBlend = seekBarEyeColorBlend;
        this.seekBarEyeLensSize = seekBarEyeLensSize;
        this.sliderBlendHsep = sliderBlendHsep;
        this.sliderBrightness = sliderBrightness;
        this.sliderContrast = sliderContrast;
        this.sliderSizeHsep = sliderSizeHsep;
        this.snackbarPosition = snackbarPosition;
        this.tabs = tabs;
        this.titleText = titleText;
        this.textViewBlend = textViewBlend;
        this.textViewBlendMode = textViewBlendMode;
        this.textViewBrightness = textViewBrightness;
        this.textViewContrast = textViewContrast;
        this.toolbar = toolbar;
        this.skipText = skipText;
    }

    /**
     * Inflates with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static EditorEyeColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
     * for parent without adding it; addView attaches it only when asked, so parent must be
     * non-null whenever attachToParent is true.
     */
    public static EditorEyeColorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editoreyecolor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a bind failure leaves the inflated root already
        // added to parent.
        return bind(root);
    }

    /**
     * Each lookup must succeed before the next runs, so with several views missing only the first
     * in this sequence is reported; for example, if both btn_ok and tvSkip are absent, the message
     * names btn_ok.
     */
    public static EditorEyeColorBinding bind(View rootView) {
        int id;
        // A break from any check jumps past the return to the throw; because id is reassigned just
        // before each search, it still names the failed lookup at that point.
        missingId: {
            id = R.id.adPlaceHolder;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when none carries the id; with a duplicated id only the first match
            // that findViewById reaches is bound.
            FrameLayout adPlaceHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adPlaceHolder == null) {
                break missingId;
            }
            // Ids such as btn_back, tabs, textView8 and toolbar are also used by
            // ChooseEyeColorBinding; each binding searches only under its own root, so the shared
            // names do not collide.
            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            FrameLayout btnOk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.editor_image;
            ImageView editorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editorImage == null) {
                break missingId;
            }
            id = R.id.hsvcontrol;
            FrameLayout hsvControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (hsvControl == null) {
                break missingId;
            }
            id = R.id.iv_redo;
            // The cast requires an AppCompatImageView or subclass under iv_redo; a view of another
            // class throws ClassCastException, which bind does not turn into the missing-view
            // message.
            AppCompatImageView ivRedo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRedo == null) {
                break missingId;
            }
            id = R.id.layoutEyeLensSeekbar;
            // Six LinearLayout lookups follow in a row; each cast fails with ClassCastException if
            // the layout places another class under the id.
            LinearLayout layoutEyeLensSeekbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEyeLensSeekbar == null) {
                break missingId;
            }
            id = R.id.layoutSeekbarCheekSize;
            LinearLayout layoutSeekbarCheekSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbarCheekSize == null) {
                break missingId;
            }
            id = R.id.layoutSeekbarCheelBlend;
            LinearLayout layoutSeekbarCheekBlend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbarCheekBlend == null) {
                break missingId;
            }
            id = R.id.layoutSeekbarsCheeksBlend;
            LinearLayout layoutSeekbarsCheeksBlend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbarsCheeksBlend == null) {
                break missingId;
            }
            id = R.id.layout_seekbars_contrast;
            LinearLayout layoutSeekbarsContrast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbarsContrast == null) {
                break missingId;
            }
            id = R.id.layout_seekbars_eye_lens_adjsut;
            LinearLayout layoutSeekbarsEyeLensAdjust = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbarsEyeLensAdjust == null) {
                break missingId;
            }
            id = R.id.loaderBitmap;
            ImageView loaderBitmap = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loaderBitmap == null) {
                break missingId;
            }
            id = R.id.radiobutons_blendmode;
            LinearLayout radioButtonsBlendMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonsBlendMode == null) {
                break missingId;
            }
            id = R.id.radiobutons_blendmode_hsep;
            // This and the two other separator lookups take the result as plain View, so they fail
            // only when the id is absent, never on the view's class.
            View radioButtonsBlendModeHsep = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonsBlendModeHsep == null) {
                break missingId;
            }
            id = R.id.radiobutton_merge;
            // radiobutton_merge and radiobutton_overlay are bound independently of
            // radiogroup_blendmode; bind does not check that they sit inside that group.
            RadioButton radioButtonMerge = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonMerge == null) {
                break missingId;
            }
            id = R.id.radiobutton_overlay;
            RadioButton radioButtonOverlay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonOverlay == null) {
                break missingId;
            }
            // Looked up after the two radio buttons, so a missing button is reported before a
            // missing group.
            id = R.id.radiogroup_blendmode;
            RadioGroup radioGroupBlendMode = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroupBlendMode == null) {
                break missingId;
            }
            // The root is used directly rather than searched for, so this step has no id and
            // cannot break; its cast fails with ClassCastException if the root is not a
            // RelativeLayout, and the same cast repeats for rootView in the constructor call.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.seekbar_blend_cheel_blend;
            // Six SeekBar lookups run back to back here, in the same order as their constructor
            // parameters.
            SeekBar seekBarBlendCheekBlend = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarBlendCheekBlend == null) {
                break missingId;
            }
            id = R.id.seekbar_brightness;
            SeekBar seekBarBrightness = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarBrightness == null) {
                break missingId;
            }
            id = R.id.seekbar_cheeksize;
            SeekBar seekBarCheekSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarCheekSize == null) {
                break missingId;
            }
            id = R.id.seekbar_contrast;
            SeekBar seekBarContrast = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarContrast == null) {
                break missingId;
            }
            id = R.id.seekbar_eye_color_blend;
            SeekBar seekBarEyeColorBlend = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarEyeColorBlend == null) {
                break missingId;
            }
            id = R.id.seekbarEyeLendSize;
            SeekBar seekBarEyeLensSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarEyeLensSize == null) {
                break missingId;
            }
            id = R.id.slider_blend_hsep;
            View sliderBlendHsep = ViewBindings.findChildViewById(rootView, id);
            if (sliderBlendHsep == null) {
                break missingId;
            }
            id = R.id.slider_brightness;
            LinearLayout sliderBrightness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sliderBrightness == null) {
                break missingId;
            }
            id = R.id.slider_contrast;
            LinearLayout sliderContrast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sliderContrast == null) {
                break missingId;
            }
            id = R.id.slider_size_hsep;
            View sliderSizeHsep = ViewBindings.findChildViewById(rootView, id);
            if (sliderSizeHsep == null) {
                break missingId;
            }
            id = R.id.snackbarPosition;
            // Cast to CoordinatorLayout, so the view under snackbarPosition must be that class or
            // a subclass.
            CoordinatorLayout snackbarPosition = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (snackbarPosition == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.textView8;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.textview_blend;
            TextView textViewBlend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewBlend == null) {
                break missingId;
            }
            id = R.id.textview_blendmode;
            TextView textViewBlendMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewBlendMode == null) {
                break missingId;
            }
            id = R.id.textview_brightness;
            TextView textViewBrightness = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewBrightness == null) {
                break missingId;
            }
            id = R.id.textview_contrast;
            TextView textViewContrast = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewContrast == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // toolbar must be a ConstraintLayout here, unlike MainScreenBinding, which casts its
            // toolbar id to the androidx Toolbar; each binding checks only its own layout.
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Last lookup: only after it succeeds does bind reach the return, so the binding is
            // never built with a field left unset.
            id = R.id.tvSkip;
            TextView skipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }
            // Must stay in step with the constructor's parameter list, since same-typed neighbours
            // swap without a compile error.
            return new EditorEyeColorBinding((RelativeLayout) rootView, adPlaceHolder, btnBack, btnOk, editorImage, hsvControl, ivRedo, layoutEyeLensSeekbar, layoutSeekbarCheekSize, layoutSeekbarCheekBlend, layoutSeekbarsCheeksBlend, layoutSeekbarsContrast, layoutSeekbarsEyeLensAdjust, loaderBitmap, radioButtonsBlendMode, radioButtonsBlendModeHsep, radioButtonMerge, radioButtonOverlay, radioGroupBlendMode, container, seekBarBlendCheekBlend, seekBarBrightness, seekBarCheekSize, seekBarContrast, seekBarEyeColorBlend, seekBarEyeLensSize, sliderBlendHsep, sliderBrightness, sliderContrast, sliderSizeHsep, snackbarPosition, tabs, titleText, textViewBlend, textViewBlendMode, textViewBrightness, textViewContrast, toolbar, skipText);
        }
        // getResourceName converts the numeric id kept from the failed step into its resource name
        // for the message, so the error reads as the layout id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
