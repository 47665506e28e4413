/*
 * Shows a tabbed chooser of cheek paint images read from app assets, one tab per category. It
 * passes the chosen path to the host editor activity and then closes itself. onViewCreated builds
 * a name array and an index array for each category, feeds them to CheekPagerAdapter, wires up the
 * tabs and their icons, and loads a native ad. The selected tab is kept in tabid. It is read in
 * onCreate from saved state or shared preferences, applied once the pager is set up, and written
 * back in onSaveInstanceState and onStop.
 */
package app.ralsavio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.chooser.CheekPagerAdapter
import app.chooser.ImageChooser
import app.ui.binding.ChooserCheekPaintBinding
import app.util.AndroidUtils
import app.util.AssetUtils
import viewmodel.AdViewModel
import com.melbevo.eyelenz.eyefilter.editor.ActivityEditorEyeColor
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class CheekPaintChooserFragment : androidx.fragment.app.Fragment(), ImageChooser.Listener {
    /**
     * The [ViewPager] that will host the section contents.
     */
    private var viewPager: ViewPager? = null
    private var pagerAdapter: CheekPagerAdapter? = null
    private var binding: ChooserCheekPaintBinding? = null
    /**
     * Scoped to the host activity, so the pattern set here is seen by the editor activity that
     * shares the same view model.
     */
    private val viewModel: AdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<AdViewModel>()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Refreshes tabid from the pager first, so the saved value reflects the page currently
        // shown.
        tabid = currentTabIndex
        bundle.putInt("tabid", tabid)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val currentTabIndex: Int
        get() = viewPager?.currentItem ?: 0

    override fun onImageSelected(imageIndex: Int, categoryIndex: Int) {
        // The category index selects the array and the image index selects the entry. This throws
        // if the arrays have not been built yet.
        selectedPath = imageNames?.get(categoryIndex)?.get(imageIndex)!!
        AppLog.logEvent(eventSource, "ChosenTattoo", selectedPath, activity)
        // Slot 0 of every category is the clear entry, so choosing it applies an empty path, which
        // removes the pattern.
        if (imageIndex > 0) applySelection(selectedPath) else applySelection("")
    }

    private fun applySelection(selectedPath: String) {
        // The pattern is stored first, because updateCheekPattern on the activity runs right
        // after. Popping the back stack then dismisses this chooser. The cast throws if the host
        // is not ActivityEditorEyeColor.
        viewModel.selectedPattern = selectedPath
        (activity as ActivityEditorEyeColor).updateCheekPattern()
        activity?.apply {
            val fragmentManager = supportFragmentManager
            fragmentManager.popBackStack()
        }
    }
    /**
     * Kept in the same order as tabTitles: index n names the asset subfolder for tab n.
     */
    private val categories = arrayOf("flags", "flowers", "misc")

    private var selectedPath = ""

    private var imageNames: Array<Array<String?>?>? = null

    private var imageIndices: Array<IntArray?>? = null

    override fun onStop() {
        // The tab is stored in the same preferences file that onCreate reads, so the last tab
        // viewed comes back on the next visit.
        val editor = activity?.getSharedPreferences(AppLog.prefsName(activity), Context.MODE_PRIVATE)?.edit()
        tabid = currentTabIndex
        editor?.putInt("tabid", tabid)
        editor?.apply()
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChooserCheekPaintBinding.inflate(layoutInflater, container, false)
        return binding?.rootContainer!!
    }

    private val activityName = "ActivityChooserRalsaVio"

    /**
     * Starts at 1 but is always replaced in onCreate.
     */
    private var tabid = 1

    /**
     * Used when no tab has been stored yet, which opens the third tab, Misc.
     */
    private val defaultTabId = 2

    private val imageFolder = "cheekimages"
    private val tabTitles = arrayOf(
        "Flags",
        "Flowers",
        "Misc"
    )
    private val eventSource = "ActivityBase"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved instance state takes priority over preferences. The preference read throws if the
        // fragment has no activity.
        tabid = if (savedInstanceState != null) {
            savedInstanceState.getInt("tabid")
        } else {
            val preferences = activity?.getSharedPreferences(AppLog.prefsName(activity), Context.MODE_PRIVATE)
            preferences?.getInt("tabid", defaultTabId)!!
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Any exception during setup is only logged, which can leave the ad, the pager or the tabs
        // partly set up.
        try {
            var activity = activity
            if (activity != null) {
                MyAdsManager.getInstance()
                    .showNativeAd(
                        activity,
                        getString(R.string.ChooserRalsaVioNative),
                        getString(R.string.Facebook_NativeBanner_ID),
                        view.findViewById<View>(R.id.naticeAdView) as FrameLayout,
                        R.layout.admob_native_banner,
                        R.layout.native_banner_facebook_eye_color,
                        true,
                        2
                    ) { _, show ->
                        if (show) {
                            // When the ad shows, its choices container slides down by its own
                            // height and fades in over one second, and is made visible at the end.
                            view.findViewById<FrameLayout>(R.id.ad_choices_container).animate()
                                .translationY(view.findViewById<FrameLayout>(R.id.ad_choices_container).height.toFloat()).alpha(1f).setDuration(1000)
                                .setListener(object : AnimatorListenerAdapter() {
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
            // Only .jpg and .png assets are listed as choices.
            val suffixes = arrayOf(".jpg", ".png")

            val count = tabTitles.size
            imageNames = arrayOfNulls(count)
            imageIndices = arrayOfNulls(count)
            // Each category gets length + 1 slots, with the clear image in front. For example, 5
            // asset files give 6 names, and every index starts at -1.
            for (n in 0 until count) {
                val filenames = AssetUtils.listAssets("$imageFolder/${categories[n]}", suffixes, activity)
                Log.d("TAG", "onResumeCheckSize: ${filenames.size}")
                val length = filenames.size
                imageNames!![n] = arrayOfNulls<String>(length + 1)
                imageIndices!![n] = IntArray(length + 1)
                val names = imageNames!![n]!!
                // the first image of each category clears the selection
                names[0] = "$imageFolder/clear.jpg"
                val indices = imageIndices!![n]!!
                indices[0] = -1

                for (i in 0 until length) {
                    names[i + 1] = filenames[i]
                    indices[i + 1] = -1
                }
            }
            // The adapter receives this fragment as its listener, so taps on an image arrive at
            // onImageSelected.
            pagerAdapter = CheekPagerAdapter(getChildFragmentManager(), this)
            pagerAdapter?.setTabTitles(tabTitles)
            pagerAdapter?.setImageNames(imageNames!!)
            pagerAdapter?.setImageIndices(imageIndices)

            viewPager = binding?.pager as ViewPager
            if (viewPager != null) {
                viewPager?.adapter = pagerAdapter!!
            }
            viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageScrollStateChanged(i: Int) {}
                // On position 1 or 3, shows the scroll hint only once. The flag is committed
                // before the toast is shown.
                override fun onPageSelected(position: Int) {
                    if (position == 1 || position == 3) {
                        val activity = activity
                        val preferences = activity?.getSharedPreferences("neprefs", Context.MODE_PRIVATE)!!
                        if (preferences.getBoolean("cpscrollhelp", true)) {
                            val preferencesEditor = preferences.edit()
                            preferencesEditor.putBoolean("cpscrollhelp", false)
                            preferencesEditor.commit()
                            AndroidUtils.showToast(
                                getString(R.string.CPHelpScrollDown),
                                2,
                                this@CheekPaintChooserFragment.activity
                            )
                        }
                    }
                }
            })
            val tabLayout = binding!!.tabs

            tabLayout.setupWithViewPager(viewPager!!)

            // The icons follow tab order: flag, flower and butterfly for Flags, Flowers and Misc.
            val iconCount = 3
            val imageIds = intArrayOf(
                R.drawable.flag_alt,
                R.drawable.flower,
                R.drawable.butterfly
            )
            var i = 0
            var n = 0
            while (i < iconCount) {
                val id = imageIds[n]
                val tabAt = binding?.tabs?.getTabAt(i)
                tabAt?.icon = context?.let { ContextCompat.getDrawable(it, id) }
                i++
                n++
            }

            // Only an in-range tabid is applied. An out-of-range stored value leaves the pager on
            // its first page.
            if (tabid in 0 until tabTitles.size) {
                viewPager?.currentItem = tabid
            }

            //check if its the use's first time in the app, if so, show how to use helper
            val preferences = activity?.getSharedPreferences("neprefs", Context.MODE_PRIVATE)!!
            if (preferences.getBoolean("cptabhelp", true)) {
                val preferencesEditor = preferences.edit()
                preferencesEditor.putBoolean("cptabhelp", false)
                preferencesEditor.commit()
                AndroidUtils.showMessage(binding?.rootContainer, getString(R.string.CPTabHelp), true)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onResumeException: ")
        }
    }

}
