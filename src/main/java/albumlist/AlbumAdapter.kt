/*
 * Binds each AlbumModel of the given list to a row showing its name and a Glide-loaded cover, and
 * reports a tapped album to the AlbumListener. The list is used as passed, not copied, so changes
 * made to it show only after the adapter is notified.
 */
package albumlist

import albumdata.AlbumModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nextgen.eye.color.changer.lense.photoeditor.R

/** The album drop-down list of the gallery: cover and name; a tap picks the album. */
class AlbumAdapter(
    val albumList: ArrayList<AlbumModel>,
    private val context: Context,
    private val listener: AlbumListener
) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {

    interface AlbumListener {
        /**
         * This adapter always passes the non-null album bound to the tapped row.
         */
        fun onAlbumClick(album: AlbumModel?)
    }

    class AlbumHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.album_cover)
        val name: TextView = view.findViewById(R.id.album_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder =
        AlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false))

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        val album = albumList[position]
        holder.name.text = album.name
        Glide.with(context).load(album.coverUri).placeholder(R.drawable.place_holder).into(holder.cover)
        // The album object is captured at bind time, so a tap reports the album the row is
        // showing.
        holder.itemView.setOnClickListener { listener.onAlbumClick(album) }
    }

    override fun getItemCount(): Int = albumList.size
}
