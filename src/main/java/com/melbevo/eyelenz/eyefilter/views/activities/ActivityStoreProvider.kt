/*
 * Adapts the wrapped activity into a no-argument function; each call returns de.a_2.b.a for that
 * activity.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import androidx.appcompat.app.AppCompatActivity

internal class ActivityStoreProvider(private val activity: AppCompatActivity) : Function0<de.a_2> {
    override fun invoke(): de.a_2 = getViewModelStore()
    internal fun getViewModelStore(): de.a_2 = de.a_2.b.a(activity)
}
