/*
 * Gives typed access to the views of the activity_choosereyecolor layout. inflate builds the tree
 * from that layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

public final class ChooseEyeColorBinding {
    /**
     * Returned by getRoot; bind stores the same object in contentLayout as well.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout adChoicesContainer;

    public final ImageView btnBack;

    public final ConstraintLayout contentLayout;

    public final FrameLayout nativeAdView;

    public final ViewPager pager;

    public final TabLayout tabs;

    public final TextView titleText;

    public final ConstraintLayout toolbar;

    /**
     * Arguments are positional and several share a type, such as adChoicesContainer and
     * nativeAdView, so the call in bind must keep exactly this order or views land in the wrong
     * fields without a compile error.
     */
    private ChooseEyeColorBinding(ConstraintLayout rootView, FrameLayout adChoicesContainer,
            ImageView btnBack, FrameLayout nativeAdView, ViewPager pager,
            ConstraintLayout contentLayout, TabLayout tabs, TextView titleText,
            ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.btnBack = btnBack;
        this.nativeAdView = nativeAdView;
        this.pager = pager;
        this.contentLayout = contentLayout;
        this.tabs = tabs;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToRoot false, LayoutInflater builds the root's layout params from parent without
     * attaching it; addView then attaches it only on request, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static ChooseEyeColorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choosereyecolor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseEyeColorBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw below; id is set before each
        // search, so after a break it still holds the id that was missing.
        missingId: {
            id = R.id.ad_choices_container;
            FrameLayout adChoicesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adChoicesContainer == null) {
                break missingId;
            }
            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.naticeAdView;
            FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Taken from the root itself, so it needs no search and cannot trigger the break; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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
            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ChooseEyeColorBinding((ConstraintLayout) rootView, adChoicesContainer, btnBack, nativeAdView, pager, contentLayout, tabs, titleText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
