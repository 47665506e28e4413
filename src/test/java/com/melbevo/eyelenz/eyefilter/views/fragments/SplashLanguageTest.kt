/*
 * Runs once for each catalog language except English, each a fresh first run of MainActivity's
 * navigation graph. After the language's row is picked and saved, it checks the two preferences
 * written, the activity's locale and the move to home. It also checks that the My Work label is
 * the language's own string resource rather than the English one.
 */
package com.melbevo.eyelenz.eyefilter.views.fragments

import android.content.res.Configuration
import android.os.Looper
import androidx.preference.PreferenceManager
import com.melbevo.eyelenz.eyefilter.views.activities.MainActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Locale

/** A new user: Get Started, the splash interstitial, the language screen, Save, home in that language;
 * for each language of the catalog but English. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class SplashLanguageTest(private val code: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun languages() = app.media.LanguageCatalog.languages.map { it.code }.filter { it != "en" }
    }

    /**
     * idle(5), for example, runs 50 steps of 100 ms, five simulated seconds of main-looper work.
     */
    private fun idle(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    // Frames are drawn only as the clock is advanced: home's endless menu ripple would otherwise
    // keep each idle drawing frames.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun firstRunGoesThroughGetStartedToTheLanguageScreenAndSavesTheChoiceShownOnHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val english = activity.getString(R.string.txt_my_work)
        idle(1)
        val nav = activity.getNavController()!!
        assertEquals(R.id.nav_splash, nav.currentDestination?.id)
        activity.findViewById<android.view.View>(R.id.btnGetStarted).performClick()
        idle(5)
        assertEquals(R.id.nav_language, nav.currentDestination?.id)

        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.languageList)
        // With nothing on screen, the list is measured and laid out by hand at 1080 by 4000
        // pixels; after scrolling, a second layout binds the row at the chosen position so its
        // view holder exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Rows follow catalog order, so this run's row is the index of its code there.
        val position = app.media.LanguageCatalog.languages.indexOfFirst { it.code == code }
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.containerItem).performClick()
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals(code, prefs.getString("selectedLanguage", null))
        assertTrue(prefs.getBoolean("LanguageDisplayed", false))
        // Checked right after Save with no idling, so the locale must already be applied to the
        // activity's configuration.
        assertEquals(Locale(code).language, activity.resources.configuration.locales[0].language)
        idle(3)
        assertEquals(R.id.nav_main, nav.currentDestination?.id)
        val myWork = activity.findViewById<android.view.ViewGroup>(R.id.btnMyWork).getChildAt(1) as android.widget.TextView
        // A context built for the chosen locale gives the translated label, which must also differ
        // from the English one read at the start.
        val translated = activity.createConfigurationContext(Configuration().apply { setLocale(Locale(code)) }).getString(R.string.txt_my_work)
        assertNotEquals(english, myWork.text.toString())
        assertEquals(translated, myWork.text.toString())
    }
}
