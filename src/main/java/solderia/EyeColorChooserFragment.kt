/*
 * Shows a tabbed pager of eye-color categories, each tab with its own icon, and passes a chosen
 * color back to the hosting screen. When the view is created, the fragment starts a native ad
 * load. It then restores the last tab from the saved-state bundle or, failing that, from shared
 * preferences, links the pager to the tab strip and shows one-time help hints. The current tab is
 * written to both the bundle and preferences, so either path can restore it. A pick from
 * ColorPickerFragment is stored in the shared AdViewModel and forwarded to the activity passed to
 * setActivity, then the back stack is popped.
 */
package solderia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.ui.binding.ChooseEyeColorBinding
import app.ralsavio.AppLog
import app.renravia.ColorPickerFragment
import app.renravia.EyeTabPagerAdapter
import app.util.AndroidUtils

import com.melbevo.eyelenz.eyefilter.editor.ActivityEditorEyeColor
import com.melbevo.eyelenz.eyefilter.editor.ActivityLive
import com.melbevo.eyelenz.eyefilter.editor.EyeFilterCatalog
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.google.android.material.tabs.TabLayout
import com.nextgen.eye.color.changer.lense.photoeditor.R

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import viewmodel.AdViewModel

class EyeColorChooserFragment : Fragment(), ColorPickerFragment.OnColorSelectedListener {
    private var viewPager: ViewPager? = null
    private var pagerAdapter: EyeTabPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var binding: ChooseEyeColorBinding? = null
    private var editorActivity: Activity? = null
    /**
     * Koin scopes this to the host activity, so the chosen values stay available to that
     * activity's other fragments after this one is popped.
     */
    private val adViewModel: AdViewModel by sharedViewModel()

    private val tag = "ActivitySoldeRia"
    private val tabidkey = "tabid"
    /**
     * Restored in onViewCreated and saved in both onSaveInstanceState and onStop; it stays at 1
     * until one of those runs.
     */
    private var selectedTab = 1
    private val initialTab = 1
    private var colorIndex = -1
    private var intensityIndex = -1
    /**
     * Falls back to 0 while the pager does not exist yet, so saving before onViewCreated records
     * the first tab.
     */
    private val currentTab: Int
        get() = if (viewPager != null) viewPager!!.currentItem else 0

    /**
     * Call this before onColorSelected, which chooses its forwarding branch from this reference;
     * while it is null the else branch runs.
     */
    fun setActivity(activity: Activity) {
        editorActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChooseEyeColorBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedTab = currentTab
        outState.putInt(tabidkey, selectedTab)
    }

    /**
     * Saving on stop lets a new instance with no saved bundle reopen on the same tab.
     */
    override fun onStop() {
        selectedTab = currentTab
        val storedValues = context?.getSharedPreferences(AppLog.prefsName(activity), Context.MODE_PRIVATE)
        val editor = storedValues?.edit()
        editor?.putInt(tabidkey, selectedTab)
        editor?.apply()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById<View>(R.id.tabs) as TabLayout
        if (activity != null) {
            val myAdsManager = MyAdsManager.getInstance()
                // The callback reports whether an ad is showing. If so, the ad-choices container
                // slides down by its own height and fades in over 1000 ms, becoming visible only
                // when the animation ends; otherwise it is made visible at once.
                myAdsManager.showNativeAd(activity!!, getString(R.string.ChooseEyeColorNative), getString(R.string.Facebook_NativeBanner_ID),
                        view.findViewById<View>(R.id.naticeAdView) as FrameLayout, R.layout.admob_native_banner, R.layout.native_banner_facebook_eye_color, true, 2) { activity, currentShowingAd ->
                    if (currentShowingAd) {
                        view.findViewById<FrameLayout>(R.id.ad_choices_container)!!.animate()
                                .translationY(view.findViewById<FrameLayout>(R.id.ad_choices_container).height.toFloat())
                                .alpha(1f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        view.findViewById<FrameLayout>(R.id.ad_choices_container).visibility = View.VISIBLE
                                    }
                                })
                    } else {
                        view.findViewById<FrameLayout>(R.id.ad_choices_container).visibility = View.VISIBLE
                    }
                }

        }
        // The bundle takes priority over preferences: after a configuration change the bundle
        // value is used, while on a fresh start the stored value is used, or initialTab (1) if
        // none was stored.
        selectedTab = savedInstanceState?.getInt(tabidkey)
                ?: context!!.getSharedPreferences(AppLog.prefsName(context), Context.MODE_PRIVATE)!!
                        .getInt(tabidkey, initialTab)
        pagerAdapter = EyeTabPagerAdapter(childFragmentManager, this)
        pagerAdapter!!.setPremiumUser(false)
        viewPager = binding!!.pager!!
        viewPager!!.setAdapter(pagerAdapter)
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // One-time scroll hint on the first and seventh tab
                if (position == 0 || position == 6) {
                    // The flag is cleared before the toast appears, so the hint shows only once,
                    // whichever of the two tabs is reached first.
                    val storedValues = context!!.getSharedPreferences("neprefs", Context.MODE_PRIVATE)
                    val firstVisit = storedValues.getBoolean("ecscrollhelp", true)
                    if (firstVisit) {
                        val editor = storedValues.edit()
                        editor.putBoolean("ecscrollhelp", false)
                        editor.apply()
                        AndroidUtils.showToast(context!!.getString(R.string.ECHelpScrollDown), 2, activity)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabLayout!!.setupWithViewPager(viewPager!!)
        // Icons are matched to tabs by position, so entry i goes to tab i. If there are more icons
        // than pages, getTabAt returns null and those entries are skipped. Each tab gets the
        // customtab_2 view before its icon is set.
        val icons = intArrayOf(R.drawable.cate_colorize, R.drawable.cate_soft, R.drawable.cate_bright, R.drawable.cate_cat, R.drawable.cate_special, R.drawable.cate_flag, R.drawable.cate_green, R.drawable.cate_blue, R.drawable.cate_brown, R.drawable.cate_yellow, R.drawable.cate_orange, R.drawable.cate_red, R.drawable.cate_grey, R.drawable.cate_tone, R.drawable.cate_rainbow)
        var tabPosition = 0
        for (iconResId in icons) {
            val tab = tabLayout!!.getTabAt(tabPosition++)
            val tabView = layoutInflater.inflate(R.layout.customtab_2, null)
            tab?.customView = tabView
            if (tab != null) {
                tab.icon = if (context != null) ContextCompat.getDrawable(context!!, iconResId) else null
            }
        }
        // Ignores a stored index outside the catalog; for example, 20 with fewer filter names
        // leaves the pager on its default page.
        if (selectedTab >= 0 && selectedTab < EyeFilterCatalog.filterNames.size) {
            viewPager!!.currentItem = selectedTab
        }
        val preferences = context!!.getSharedPreferences("neprefs", Context.MODE_PRIVATE)
        val firstVisit = preferences.getBoolean("ectabhelp", true)
        if (firstVisit) {
            val editor = preferences.edit()
            editor.putBoolean("ectabhelp", false)
            // commit writes synchronously, unlike the apply calls elsewhere, so the flag is saved
            // before the message appears.
            editor.commit()
            AndroidUtils.showMessage(view.findViewById<View>(R.id.root), getString(R.string.ECTabHelp), true)
        }
    }

    /**
     * Saves the pick in the local fields and the shared view model before notifying the host. The
     * live activity receives the values directly; otherwise the editor activity is told to update.
     * If any step throws, the catch ends the method silently and the pop below is skipped.
     */
    override fun onColorSelected(intensity: Int, color: Int) {
        try {
            colorIndex = color
            intensityIndex = intensity
            adViewModel.selectedCategory = color
            adViewModel.selectedColorId = intensity
            if (editorActivity is ActivityLive) {
                (activity as ActivityLive?)!!.setSelection(color, intensity)
            } else {
                (activity as ActivityEditorEyeColor?)!!.updateAndReportChanges()
            }
            // The pop runs synchronously, so this chooser is removed straight after the host has
            // been updated.
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: Exception) {
        }
    }
}
