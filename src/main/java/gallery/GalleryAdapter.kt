/*
 * Position 0 is always the camera tile (view type 0), and each later position maps to
 * photos[position - 1]. So getItemCount is photos.size + 1, and an empty list still shows the
 * camera tile. setData swaps in all state at once and redraws.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.adapter.OpenGalleryViewHolder
import app.gallery.adapter.PhotoViewHolder
import com.melbevo.eyelenz.eyefilter.gallery_nga.CustomGalleryActivity
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.GalleryData
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.SelectedPhotoModel
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** The gallery grid: the camera tile first, then one cell per photo; a photo tap goes to listener. */
class GalleryAdapter(
    private val listener: CustomGalleryActivity.OnPhotoSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selected = ArrayList<SelectedPhotoModel>()
    private var photos = ArrayList<GalleryData>()
    /**
     * Stays null until setData runs. Only photo rows dereference it, and before setData the photo
     * list is empty, so no such row exists.
     */
    private var photoAdd: PhotoAdd? = null
    private var sourceTag: String? = null
    private var allowMultiple = true

    fun setData(
        selected: ArrayList<SelectedPhotoModel>,
        photos: ArrayList<GalleryData>,
        photoAdd: PhotoAdd,
        galleryType: Int,
        sourceTag: String?,
        allowMultiple: Boolean
    ) {
        // Keeps the caller's list objects rather than copies, so later edits to them show on the
        // next rebind.
        this.selected = selected
        this.photos = photos
        this.photoAdd = photoAdd
        this.sourceTag = sourceTag
        this.allowMultiple = allowMultiple
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            OpenGalleryViewHolder(inflater.inflate(R.layout.item_gallery_camera, parent, false))
        } else {
            PhotoViewHolder(inflater.inflate(R.layout.item_gallery_photo, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OpenGalleryViewHolder) {
            holder.setClickListener()
        } else if (holder is PhotoViewHolder) {
            // Position 3 binds photos[2], but the unshifted position is what bindPhoto receives.
            holder.bindPhoto(selected, photos[position - 1], photoAdd!!, position, sourceTag, allowMultiple)
        }
    }

    override fun getItemCount(): Int = photos.size + 1
}
