/*
 * Supplies a ViewPager with two fragment pages: an image gallery at position 0 and a video gallery
 * at position 1. The tab titles come from string resources of the activity passed to setActivity.
 */
package adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.gallery.ImageGalleryFragment
import app.gallery.VideoGalleryFragment
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** My Work's two tabs: saved pictures, then saved videos. */
class WorkPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) ImageGalleryFragment() else VideoGalleryFragment()

    /**
     * This returns null until setActivity has been called, because the titles are read through the
     * activity's resources.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        activity?.getString(if (position == 0) R.string.tab_my_images else R.string.tab_my_videos)
}
