/*
 * Checks the splash screen under Robolectric. The go button is hidden right after setup and shown
 * once eleven simulated seconds have run. Clicking it starts HomeActivity and finishes the splash.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.os.Looper
import android.view.View
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun goButtonShowsAfterTheDelayAndOpensHomeActivity() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val go = splash.findViewById<View>(R.id.btn_go)
        assertFalse(go.isShown)
        // idleFor runs every main-looper task due within those eleven seconds at once, so delayed
        // posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(go.isShown)
        go.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
