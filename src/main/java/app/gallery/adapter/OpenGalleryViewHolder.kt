/*
 * Backs the gallery grid cell whose image, once setClickListener has been called, asks the hosting
 * CustomGalleryActivity to open the camera.
 */
package app.gallery.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melbevo.eyelenz.eyefilter.gallery_nga.CustomGalleryActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R

class OpenGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.gallery_imageview)


     fun setClickListener(){
        imageView.setOnClickListener {
            openClick(this, it)
        }



    }

    /**
     * Casts the item's context to CustomGalleryActivity, so any other host throws
     * ClassCastException on tap.
     */
    private fun openClick(holder: OpenGalleryViewHolder, view: View) {

        (holder.itemView.context as CustomGalleryActivity).openCamera()

    }

}
