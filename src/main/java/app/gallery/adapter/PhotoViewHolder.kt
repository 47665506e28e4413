/*
 * Binds one gallery photo cell: bindPhoto looks up its views, loads the image URI with Glide and
 * shows or hides the selection badge by asking the hosting CustomGalleryActivity whether that URI
 * is selected. Tapping the image passes the URI to the OnPhotoSelectedListener given at
 * construction, which decides what selection changes; the grid must rebind to show them.
 */
package app.gallery.adapter

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbevo.eyelenz.eyefilter.gallery_nga.CustomGalleryActivity
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.GalleryData
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.SelectedPhotoModel
import gallery.PhotoAdd

class PhotoViewHolder(
    view: View,
    private val imagePicked: CustomGalleryActivity.OnPhotoSelectedListener
) : RecyclerView.ViewHolder(view) {
    private val selectedPhotos = ArrayList<GalleryData>()
    private var imageView: ImageView? = null
    private var photoListLayout: RelativeLayout? = null
    /**
     * Assigned only inside bindPhoto; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSelector: RelativeLayout
    private var selectedCountText: TextView? = null

    private var lastClickTime: Long = 0

    fun bindPhoto(
        selectedPhotoModel: ArrayList<SelectedPhotoModel>,
        photoModel: GalleryData,
        mPhotoAdd: PhotoAdd,
        index: Int,
        text: String?,
        isFirstImmediateClick: Boolean
    ) {
        if (selectedPhotoModel.size < 1) {
            index
        } else {
            index - 1
        }

        // Looked up on each bind rather than once in the constructor.
        photoListLayout = itemView.findViewById(R.id.relative_layout_photo_list)
        imageView = itemView.findViewById(R.id.recylear_imageview)
        selectedCountText = itemView.findViewById(R.id.count_selected_photo)
        mSelector = itemView.findViewById(R.id.selector)

        // Loads the URI as a bitmap into the cell, showing the placeholder until it arrives and
        // caching both source and decoded data on disk.
        Glide.with(itemView.context)
            .asBitmap()
            .load(photoModel.photoUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.place_holder)
            .into(imageView!!)
        // Re-registered on each bind so a recycled holder reports the photo it currently shows,
        // not an earlier one.
        imageView?.setOnClickListener {
            onPhotoClick(this, photoModel, it)
        }

        if ((itemView.context as CustomGalleryActivity).isPathSelected(photoModel.photoUri)) {
            // Display selected photo and make selection visible
            if (selectedCountText != null) {
                selectedCountText!!.visibility = View.VISIBLE
            }
            if (selectedCountText != null) {
                // The badge shows whatever number the activity counts for this URI.
                selectedCountText!!.text =
                    (itemView.context as CustomGalleryActivity).countSelectedPath(photoModel.photoUri)
                        .toString()
            }
            mSelector.visibility = View.VISIBLE



        } else{
            Log.i("TAG", "bindPhoto: not contain")
            if (photoListLayout != null) {
                photoListLayout!!.setBackgroundResource(R.color.transparent)
            }
            if (selectedCountText != null) {
                selectedCountText!!.visibility = View.GONE
            }
            mSelector.visibility = View.GONE
        }
    }

    private fun onPhotoClick(
        holder: PhotoViewHolder,
        photoModel: GalleryData,
        view: View
    ) {

        holder.lastClickTime = SystemClock.elapsedRealtime()

        holder.imagePicked.onPhotoSelected(photoModel.photoUri)


    }


}
