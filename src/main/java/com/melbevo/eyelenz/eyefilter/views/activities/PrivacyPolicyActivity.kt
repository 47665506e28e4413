/*
 * Builds its screen in code: a TextView padded 48 px on every side, filled with the
 * agree_policy_link string parsed as HTML in legacy mode. LinkMovementMethod makes the anchors in
 * that text tappable, so they open their links.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** Splash's privacy text opens this: the policy notice with its link. */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // These are raw pixels, so the padding looks smaller on denser screens.
        text.setPadding(48, 48, 48, 48)
        text.text = HtmlCompat.fromHtml(getString(R.string.agree_policy_link), HtmlCompat.FROM_HTML_MODE_LEGACY)
        text.movementMethod = LinkMovementMethod.getInstance()
        setContentView(text)
    }
}
