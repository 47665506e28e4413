/*
 * Supplies a dialog button listener whose click does nothing at all.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}
