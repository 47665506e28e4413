/*
 * Wraps the view tree of R.layout.page_editor in one object whose final fields point straight at
 * its 33 named child views, from the two RecyclerViews and six SeekBars to the toolbar and text
 * labels. Callers either inflate the layout here or pass an already inflated root to bind, and
 * both paths end in bind. bind searches for each child by resource ID in one fixed order, stops at
 * the first ID it cannot find and throws. It builds the holder only when every lookup has
 * succeeded, and a built holder never changes its references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditorBinding {

    /**
     * Private and exposed only through getRoot, this is the same View that was passed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Public and final like every child field; the binding only stores the reference and never
     * changes the view's contents or visibility.
     */
    public final FrameLayout adPlaceHolder;

    public final ImageView btnBack;

    public final FrameLayout btnOk;

    /**
     * Declared as AppCompatImageView rather than ImageView, so bind's lookup casts to that
     * narrower type, and a plain ImageView with this ID would fail with ClassCastException.
     */
    public final AppCompatImageView btnReset;

    /**
     * One of two RecyclerViews here; the binding only finds it and sets no adapter or layout
     * manager on it.
     */
    public final RecyclerView filterList;

    public final FrameLayout flE1;

    public final FrameLayout flE2;

    public final FrameLayout flEditor;

    public final ImageView imgBg;

    public final ImageView imgE1;

    public final ImageView imgE2;

    public final ImageView imgSelectE1;

    public final ImageView imgSelectE2;

    public final FrameLayout llBottom;

    /**
     * Typed as ConstraintLayout, so callers can use it as one without casting; bind fails if the
     * view with ID llEyebrowSetting has another type.
     */
    public final ConstraintLayout llEyebrowSetting;

    public final ImageView loaderBitmap;

    public final RecyclerView rcEyebrow;

    /**
     * The six SeekBars from here down are looked up in declaration order in bind; only their
     * references are held, so their ranges and listeners are not set by this class.
     */
    public final SeekBar sbMoveHorizontal;

    public final SeekBar sbMoveVertical;

    public final SeekBar sbOffset;

    public final SeekBar sbRotate;

    public final SeekBar sbScaleHeight;

    public final SeekBar sbScaleWidth;

    /**
     * A Material TabLayout; bind's generic lookup casts to it, so the layout must declare this ID
     * on a TabLayout or a subclass.
     */
    public final TabLayout tabs;

    /**
     * The seven numbered TextViews are required like every other field: a layout lacking any of
     * them makes bind throw before the holder exists.
     */
    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView8;

    public final ConstraintLayout toolbar;

    /**
     * Filled from the view with resource ID tvSkip, not an ID named skipText, so searching the
     * layout for this field's name finds nothing.
     */
    public final TextView skipText;

    /**
     * Private so that only bind can create instances, which means every argument has already been
     * checked as non-null; it only copies references.
     */
    private PageEditorBinding(ConstraintLayout rootView, FrameLayout adPlaceHolder,
            ImageView btnBack, FrameLayout btnOk,
            AppCompatImageView btnReset, RecyclerView filterList, FrameLayout flE1,
            FrameLayout flE2, FrameLayout flEditor, ImageView imgBg, ImageView imgE1, ImageView imgE2,
            ImageView imgSelectE1, ImageView imgSelectE2, FrameLayout llBottom,
            ConstraintLayout llEyebrowSetting, ImageView loaderBitmap, RecyclerView rcEyebrow,
            SeekBar sbMoveHorizontal, SeekBar sbMoveVertical, SeekBar sbOffset, SeekBar sbRotate,
            SeekBar sbScaleHeight, SeekBar sbScaleWidth, TabLayout tabs, TextView textView,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, TextView textView8, ConstraintLayout toolbar, TextView skipText) {
        // Each field is assigned once; all are final, so the holder's references stay fixed for
        // its lifetime and cannot be swapped to point at other views.
        this.rootView = rootView;
        this.adPlaceHolder = adPlaceHolder;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.filterList = filterList;
        this.flE1 = flE1;
        this.flE2 = flE2;
        this.flEditor = flEditor;
        this.imgBg = imgBg;
        this.imgE1 = imgE1;
        this.imgE2 = imgE2;
        this.imgSelectE1 = imgSelectE1;
        this.imgSelectE2 = imgSelectE2;
        this.llBottom = llBottom;
        this.llEyebrowSetting = llEyebrowSetting;
        this.loaderBitmap = loaderBitmap;
        this.rcEyebrow = rcEyebrow;
        this.sbMoveHorizontal = sbMoveHorizontal;
        this.sbMoveVertical = sbMoveVertical;
        this.sbOffset = sbOffset;
        this.sbRotate = sbRotate;
        this.sbScaleHeight = sbScaleHeight;
        this.sbScaleWidth = sbScaleWidth;
        this.tabs = tabs;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.toolbar = toolbar;
        this.skipText = skipText;
    }

    /**
     * Returns the exact root passed to bind; when inflate ran without attachment, this is the view
     * the caller still has to place on screen.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_width and layout_height
     * attributes get no LayoutParams until the root is added somewhere.
     */
    public static PageEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the new root instead of
        // parent; passing true would hand parent to bind and make the lookups and the cast run on
        // the wrong view.
        View root = inflater.inflate(R.layout.page_editor, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException; the non-null parent also supplied layout parameters during
        // inflation above.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout missing a required ID always surfaces as
        // bind's exception.
        return bind(root);
    }

    /**
     * Accepts any View, whether inflated here or elsewhere, and returns a fully populated holder
     * or throws; it never returns null or a partly filled holder. Each step stores the ID it is
     * about to search in id before searching, and moves into the next step only on success.
     * Leaving the nested ifs therefore always means id is the first ID that was not found.
     */
    public static PageEditorBinding bind(View rootView) {
        // id starts at the first lookup's ID; if adPlaceHolder is absent, no later assignment
        // happens and the error names adPlaceHolder.
        int id = R.id.adPlaceHolder;
        FrameLayout adPlaceHolder;

        // findChildViewById is generic and searches the descendants of rootView. It returns null
        // when nothing matches, and also when rootView is not a ViewGroup, so a lone View fails
        // here on adPlaceHolder. The assignment casts a match to FrameLayout, throwing
        // ClassCastException if the view has another type.
        adPlaceHolder = ViewBindings.findChildViewById(rootView, id);

        if (adPlaceHolder != null) {
            // Every step below repeats this pattern: set id first, then search, then test for
            // null, so the order of these assignments decides which name an error reports.
            id = R.id.btn_back;
            ImageView btnBack;

            btnBack = ViewBindings.findChildViewById(rootView, id);

            if (btnBack != null) {
                id = R.id.btn_ok;
                FrameLayout btnOk;

                btnOk = ViewBindings.findChildViewById(rootView, id);

                if (btnOk != null) {
                    id = R.id.btnReset;
                    AppCompatImageView btnReset;

                    btnReset = ViewBindings.findChildViewById(rootView, id);

                    if (btnReset != null) {
                        // filterList and rcEyebrow share the RecyclerView type but differ in ID,
                        // so both must exist separately in the layout.
                        id = R.id.filterList;
                        RecyclerView filterList;

                        filterList = ViewBindings.findChildViewById(rootView, id);

                        if (filterList != null) {
                            // flE1, flE2 and flEditor are each looked up as FrameLayout; a layout
                            // that declared one of them as another ViewGroup type would fail at
                            // that assignment with ClassCastException, not with the missing-view
                            // message.
                            id = R.id.flE1;
                            FrameLayout flE1;

                            flE1 = ViewBindings.findChildViewById(rootView, id);

                            if (flE1 != null) {
                                id = R.id.flE2;
                                FrameLayout flE2;

                                flE2 = ViewBindings.findChildViewById(rootView, id);

                                if (flE2 != null) {
                                    id = R.id.flEditor;
                                    FrameLayout flEditor;

                                    flEditor = ViewBindings.findChildViewById(rootView, id);

                                    if (flEditor != null) {
                                        id = R.id.imgBg;
                                        ImageView imgBg;

                                        imgBg = ViewBindings.findChildViewById(rootView, id);

                                        if (imgBg != null) {
                                            // imgE1, imgE2, imgSelectE1 and imgSelectE2 are four
                                            // distinct IDs, and each search matches only its own
                                            // ID, so one view cannot satisfy two of them.
                                            id = R.id.imgE1;
                                            ImageView imgE1;

                                            imgE1 = ViewBindings.findChildViewById(rootView, id);

                                            if (imgE1 != null) {
                                                id = R.id.imgE2;
                                                ImageView imgE2;

                                                imgE2 = ViewBindings.findChildViewById(rootView, id);

                                                if (imgE2 != null) {
                                                    id = R.id.imgSelectE1;
                                                    ImageView imgSelectE1;

                                                    imgSelectE1 = ViewBindings.findChildViewById(rootView, id);

                                                    if (imgSelectE1 != null) {
                                                        id = R.id.imgSelectE2;
                                                        ImageView imgSelectE2;

                                                        imgSelectE2 = ViewBindings.findChildViewById(rootView, id);

                                                        if (imgSelectE2 != null) {
                                                            id = R.id.llBottom;
                                                            FrameLayout llBottom;

                                                            llBottom = ViewBindings.findChildViewById(rootView, id);

                                                            if (llBottom != null) {
                                                                // Although this field has the same type as the root,
                                                                // the root itself cannot satisfy this lookup,
                                                                // because the search covers only descendants.
                                                                id = R.id.llEyebrowSetting;
                                                                ConstraintLayout llEyebrowSetting;

                                                                llEyebrowSetting = ViewBindings.findChildViewById(rootView, id);

                                                                if (llEyebrowSetting != null) {
                                                                    id = R.id.loaderBitmap;
                                                                    ImageView loaderBitmap;

                                                                    loaderBitmap = ViewBindings.findChildViewById(rootView, id);

                                                                    if (loaderBitmap != null) {
                                                                        id = R.id.rcEyebrow;
                                                                        RecyclerView rcEyebrow;

                                                                        rcEyebrow = ViewBindings.findChildViewById(rootView, id);

                                                                        if (rcEyebrow != null) {
                                                                            // Example: if the layout has sbMoveHorizontal but
                                                                            // not sbMoveVertical, the search at the next step
                                                                            // returns null with id already set to
                                                                            // R.id.sbMoveVertical, and none of sbOffset through
                                                                            // sbScaleWidth are searched.
                                                                            id = R.id.sbMoveHorizontal;
                                                                            SeekBar sbMoveHorizontal;

                                                                            sbMoveHorizontal = ViewBindings.findChildViewById(rootView, id);

                                                                            if (sbMoveHorizontal != null) {
                                                                                id = R.id.sbMoveVertical;
                                                                                SeekBar sbMoveVertical;

                                                                                sbMoveVertical = ViewBindings.findChildViewById(rootView, id);

                                                                                if (sbMoveVertical != null) {
                                                                                    id = R.id.sbOffset;
                                                                                    SeekBar sbOffset;

                                                                                    sbOffset = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (sbOffset != null) {
                                                                                        id = R.id.sbRotate;
                                                                                        SeekBar sbRotate;

                                                                                        sbRotate = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (sbRotate != null) {
                                                                                            id = R.id.sbScaleHeight;
                                                                                            SeekBar sbScaleHeight;

                                                                                            sbScaleHeight = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (sbScaleHeight != null) {
                                                                                                id = R.id.sbScaleWidth;
                                                                                                SeekBar sbScaleWidth;

                                                                                                sbScaleWidth = ViewBindings.findChildViewById(rootView, id);

                                                                                                if (sbScaleWidth != null) {
                                                                                                    id = R.id.tabs;
                                                                                                    TabLayout tabs;

                                                                                                    tabs = ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (tabs != null) {
                                                                                                        // The text labels are searched in numeric order from
                                                                                                        // textView to textView8, so when several are
                                                                                                        // missing, the lowest-numbered one is reported.
                                                                                                        id = R.id.textView;
                                                                                                        TextView textView;

                                                                                                        textView = ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (textView != null) {
                                                                                                            id = R.id.textView2;
                                                                                                            TextView textView2;

                                                                                                            textView2 = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (textView2 != null) {
                                                                                                                id = R.id.textView3;
                                                                                                                TextView textView3;

                                                                                                                textView3 = ViewBindings.findChildViewById(rootView, id);

                                                                                                                if (textView3 != null) {
                                                                                                                    id = R.id.textView4;
                                                                                                                    TextView textView4;

                                                                                                                    textView4 = ViewBindings.findChildViewById(rootView, id);

                                                                                                                    if (textView4 != null) {
                                                                                                                        id = R.id.textView5;
                                                                                                                        TextView textView5;

                                                                                                                        textView5 = ViewBindings.findChildViewById(rootView, id);

                                                                                                                        if (textView5 != null) {
                                                                                                                            id = R.id.textView6;
                                                                                                                            TextView textView6;

                                                                                                                            textView6 = ViewBindings.findChildViewById(rootView, id);

                                                                                                                            if (textView6 != null) {
                                                                                                                                id = R.id.textView8;
                                                                                                                                TextView textView8;

                                                                                                                                textView8 = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                if (textView8 != null) {
                                                                                                                                    id = R.id.toolbar;
                                                                                                                                    ConstraintLayout toolbar;

                                                                                                                                    toolbar = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                    if (toolbar != null) {
                                                                                                                                        // The ID searched is tvSkip while the field is
                                                                                                                                        // skipText, so an error at this step names tvSkip.
                                                                                                                                        id = R.id.tvSkip;
                                                                                                                                        TextView skipText;

                                                                                                                                        // This is the last search, and its success is the
                                                                                                                                        // only path to the constructor.
                                                                                                                                        skipText = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                        if (skipText != null) {
                                                                                                                                            // Reached only when all 33 searches succeeded. The
                                                                                                                                            // root is cast to ConstraintLayout only now, so a
                                                                                                                                            // root of another type with all IDs present throws
                                                                                                                                            // ClassCastException here, while a missing ID is
                                                                                                                                            // always reported first.
                                                                                                                                            return new PageEditorBinding((ConstraintLayout) rootView, adPlaceHolder, btnBack, btnOk, btnReset, filterList, flE1, flE2, flEditor, imgBg, imgE1, imgE2, imgSelectE1, imgSelectE2, llBottom, llEyebrowSetting, loaderBitmap, rcEyebrow, sbMoveHorizontal, sbMoveVertical, sbOffset, sbRotate, sbScaleHeight, sbScaleWidth, tabs, textView, textView2, textView3, textView4, textView5, textView6, textView8, toolbar, skipText);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches here only after a failed search, with id naming that view;
        // getResourceName turns it into the package:type/entry form, so a missing sbRotate yields
        // a name ending in id/sbRotate.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so callers never receive a
        // partly filled binding. The message carries only the first missing ID, so a layout with
        // several gaps is reported one ID at a time as each is fixed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
