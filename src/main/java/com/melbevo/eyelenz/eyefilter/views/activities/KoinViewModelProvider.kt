/*
 * Wraps a call that returns a ViewModel: each invoke hands the activity, qualifier, parameters and
 * extras, with AdViewModel as the requested class, to fe.a_2.a.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import viewmodel.AdViewModel

internal class KoinViewModelProvider(private val activity: AppCompatActivity, private val qualifier: se.a_2?, private val parameters: Function0<Any>?, private val extras: Function0<Any>?) : Function0<ViewModel> {
    override fun invoke(): ViewModel = getViewModel()
    internal fun getViewModel(): ViewModel = fe.a_2.a(activity, qualifier, parameters, AdViewModel::class, extras)
}
