/*
 * Hides both eye overlay frames when no face was found; otherwise it loads imageRes into both,
 * shows them, marks the current side as selected and resets the sliders.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.view.View
import app.ui.binding.PageEditorBinding
import com.bumptech.glide.Glide

internal class FaceVisibilityUpdater(private val binding: PageEditorBinding, private val activity: EyeBrowEditorActivity) {
    fun updateFaceVisibility(imageRes: Int, faceCount: Int) {
        try {
            if (faceCount == 0) {
                binding.flE1.visibility = View.GONE
                binding.flE2.visibility = View.GONE
            } else {
                Glide.with(activity).load(imageRes).into(binding.imgE1)
                Glide.with(activity).load(imageRes).into(binding.imgE2)
                binding.flE1.visibility = View.VISIBLE
                binding.flE2.visibility = View.VISIBLE
                // Left selects the first overlay's marker and any other side selects the second;
                // the other marker is left as it was.
                val sel = if (activity.currentSide == EyeBrowEditorActivity.EyeSide.Left)
                    binding.imgSelectE1 else binding.imgSelectE2
                sel.visibility = View.VISIBLE
                activity.resetSliders()
            }
        } catch (e: Exception) {
        }
    }
}
