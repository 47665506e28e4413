package com.melbevo.eyelenz.eyefilter.views.fragments

import android.os.Looper
import androidx.preference.PreferenceManager
import com.melbevo.eyelenz.eyefilter.views.activities.MainActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A new user: Get Started, the splash interstitial, the language screen, Save, home in that language. */
@RunWith(RobolectricTestRunner::class)
class SplashLanguageTest {
    private fun idle(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    // Frames are drawn only as the clock is advanced: home's endless menu ripple would otherwise
    // keep each idle drawing frames.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun firstRunGoesThroughGetStartedToTheLanguageScreenAndSavesTheChoiceShownOnHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        val nav = activity.getNavController()!!
        assertEquals(R.id.nav_splash, nav.currentDestination?.id)
        activity.findViewById<android.view.View>(R.id.btnGetStarted).performClick()
        idle(5)
        assertEquals(R.id.nav_language, nav.currentDestination?.id)

        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.languageList)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val french = app.media.LanguageCatalog.languages.indexOfFirst { it.code == "fr" }
        list.scrollToPosition(french)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(french)!!.itemView.findViewById<android.view.View>(R.id.containerItem).performClick()
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("fr", prefs.getString("selectedLanguage", null))
        assertTrue(prefs.getBoolean("LanguageDisplayed", false))
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        idle(3)
        assertEquals(R.id.nav_main, nav.currentDestination?.id)
        val myWork = activity.findViewById<android.view.ViewGroup>(R.id.btnMyWork).getChildAt(1) as android.widget.TextView
        assertEquals("Mes créations", myWork.text.toString())
    }
}
