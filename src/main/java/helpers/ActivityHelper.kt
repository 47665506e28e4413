package helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Runs a block with the fragment's activity, only while the fragment is added to one. */
object ActivityHelper {
    fun withActivity(fragment: Fragment, block: (FragmentActivity) -> Unit) {
        val activity = fragment.activity
        if (fragment.isAdded && activity != null) {
            block(activity)
        }
    }
}
