/*
 * Holds the previews as a list of Any but binds each one as a Bitmap, so setItems must receive
 * only bitmaps or binding throws ClassCastException. The adapter keeps the selected index itself.
 * A click stores the clicked position, redraws every row to move the amber highlight, then passes
 * that row's bitmap and index to the listener.
 */
package filters

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** The filter previews of the eyebrow editor; [selected] is highlighted, a click reports the preview and its index. */
class FilterAdapter(private var selected: Int, private val listener: OnFilterClickListener) :
    RecyclerView.Adapter<FilterAdapter.Holder>() {
    private val items = ArrayList<Any>()

    interface OnFilterClickListener {
        fun onFilterClick(bitmap: Bitmap, position: Int)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false) as ImageView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bitmap = items[position] as Bitmap
        holder.image.setImageBitmap(bitmap)
        // Color.rgb(255, 193, 7) is the amber highlight, and every other row gets a transparent
        // background.
        holder.image.setBackgroundColor(if (position == selected) Color.rgb(255, 193, 7) else Color.TRANSPARENT)
        holder.image.setOnClickListener {
            // Read at click time, so the stored index matches the row's current place even after
            // the list shifted.
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
            listener.onFilterClick(bitmap, selected)
        }
    }
}
