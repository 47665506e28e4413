/*
 * Renders effects 0 to 15 from the source bitmap and scales each to 512 by 512. It appends them to
 * the activity's pending list, then binds the adapter and its items on the main thread.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.graphics.Bitmap
import filters.FilterAdapter
import app.media.BitmapEffects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GenerateFilteredBitmaps(private val activity: EyeBrowEditorActivity, private val adapter: FilterAdapter) {
    fun run(scope: CoroutineScope) {
        for (i in 0..15) {
            try {
                val result: Bitmap = BitmapEffects.INSTANCE.applyEffect(i, activity.sourceBitmap!!)
                activity.resultBitmap = Bitmap.createScaledBitmap(result, 512, 512, true)
                activity.pendingItems.add(activity.resultBitmap!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        scope.launch(Dispatchers.Main) {
            activity.binding?.filterList?.adapter = adapter
            adapter.setItems(activity.pendingItems)
        }
    }
}
