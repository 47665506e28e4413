/*
 * Keeps its own list of picked photos. updateList copies the given entries into that internal
 * ArrayList, so later changes to the caller's list are not seen until the next update. Each change
 * redraws the whole strip. Each row hands selectedPaths to Glide, which loads the thumbnail
 * asynchronously into the row's ImageView.
 */
package gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.SelectedPhotoModel
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** The bottom strip of picked photos. */
class SelectedPhotoAdapter(private val context: Context) :
    RecyclerView.Adapter<SelectedPhotoAdapter.Holder>() {
    private val items = ArrayList<SelectedPhotoModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.selected_photo)
    }

    fun updateList(list: ArrayList<SelectedPhotoModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeByPath(path: String) {
        // Drops every entry with that path, so duplicates go together. A path that is not present
        // changes nothing but still triggers a redraw.
        items.removeAll { it.selectedPaths == path }
        notifyDataSetChanged()
    }

    fun clearAll() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_selected_photo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(context).load(items[position].selectedPaths).into(holder.image)
    }

    override fun getItemCount(): Int = items.size
}
