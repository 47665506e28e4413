/*
 * Applies the effect numbered index to the activity's source bitmap and loads the result into the
 * background image.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.graphics.Bitmap
import app.media.BitmapEffects
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ApplyFilterCoroutine(private val index: Int, private val activity: EyeBrowEditorActivity) {
    fun run(scope: CoroutineScope) {
        // This runs on the caller's thread; only the view update is posted to Main.
        val result: Bitmap = BitmapEffects.INSTANCE.applyEffect(index, activity.sourceBitmap!!)
        scope.launch(Dispatchers.Main) {
            Glide.with(activity).load(result).into(activity.binding!!.imgBg)
        }
    }
}
