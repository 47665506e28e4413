/*
 * Binds a list of file paths to thumbnails loaded by Glide. A tap starts either a picture preview
 * or a video player, chosen by the isImage flag fixed at construction. updateList replaces the
 * whole list and redraws every row, and the click handlers read the list when the tap happens.
 */
package adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbevo.eyelenz.eyefilter.editor.VideoPlayerActivity
import com.melbevo.eyelenz.eyefilter.views.activities.WorkPreviewActivity_New
import com.nextgen.eye.color.changer.lense.photoeditor.R

/**
 * The grid of saved work files. A tap opens a picture in the preview (at its index among all
 * pictures) or a video in the player.
 */
class ImageAdapter(private val isImage: Boolean = true) : RecyclerView.Adapter<ImageAdapter.Holder>() {
    /**
     * This is the adapter's own list; updateList clears and refills it rather than keeping a
     * reference to the caller's list.
     */
    private val paths = ArrayList<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.work_thumb)
    }

    fun updateList(list: List<String>) {
        paths.clear()
        paths.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_work, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        Glide.with(context).load(paths[position]).placeholder(R.drawable.place_holder).into(holder.thumb)
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it follows the
            // row if the list changed after binding.
            val index = holder.bindingAdapterPosition
            val intent = if (isImage) {
                // The preview gets a copy of the whole list plus the tapped index, so it can page
                // through every picture; for example, a tap on the third row sends id 2.
                Intent(context, WorkPreviewActivity_New::class.java)
                    .putStringArrayListExtra("allPhotosList", ArrayList(paths))
                    .putExtra("id", index)
            } else {
                // A video gets only its own path, plus a flag telling the player it was opened
                // from saved work.
                Intent(context, VideoPlayerActivity::class.java)
                    .putExtra("iin_vidfile", paths[index])
                    .putExtra("isFromWork", true)
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = paths.size
}
