package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EyebrowItemBinding
import com.nextgen.eye.color.changer.lense.photoeditor.R

/**
 * The brow thumbnails of the eyebrow editor. Item 0 is "no brow"; the item whose index is the
 * list's tag is highlighted. A click hands its position to [onPick].
 */
class EyeBrowAdapter(private val onPick: (Int) -> Unit) : RecyclerView.Adapter<EyeBrowAdapter.Holder>() {
    private var list: RecyclerView? = null

    class Holder(val binding: EyebrowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(EyebrowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = brows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.noEyeBrowImg.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.binding.eyeBrowImg.visibility = if (position == 0) View.GONE else View.VISIBLE
        if (position > 0) holder.binding.eyeBrowImg.setImageResource(brows[position])
        holder.binding.root.setBackgroundColor(
            if (list?.tag?.toString() == position.toString()) Color.rgb(255, 193, 7) else Color.TRANSPARENT
        )
        holder.binding.root.setOnClickListener {
            onPick(holder.bindingAdapterPosition)
            notifyDataSetChanged()
        }
    }

    companion object {
        /** Brow drawables by position; 0 stands for no brow. */
        val brows = intArrayOf(
            0, R.drawable.eyebrow_1, R.drawable.eyebrow_2, R.drawable.eyebrow_3,
            R.drawable.eyebrow_4, R.drawable.eyebrow_5, R.drawable.eyebrow_6
        )
    }
}
