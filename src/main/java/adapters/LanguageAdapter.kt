/*
 * Shows the LanguageCatalog entries, with a tick on each entry whose selected flag is set, and
 * passes the tapped row's position to the callback. After selectLanguage finds a code, exactly one
 * entry is ticked and its index is recorded in selectedPosition.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.LanguageCatalog
import app.ui.binding.LanguageItemBinding

/**
 * Rows of LanguageCatalog; a tap reports the row's position, and selectLanguage moves the tick to
 * the row with that code.
 */
class LanguageAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    private val languages = LanguageCatalog.languages
    /**
     * Starts at 0 and changes only when selectLanguage finds a matching code.
     */
    var selectedPosition = 0
        private set

    class Holder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun selectLanguage(code: String) {
        /**
         * If several entries share the code, the first one wins.
         */
        val position = languages.indexOfFirst { it.code == code }
        /**
         * An unknown code leaves both the ticks and selectedPosition unchanged.
         */
        if (position < 0) return
        /**
         * Every tick is cleared first, so only the matched entry ends up ticked.
         */
        languages.forEach { it.selected = false }
        languages[position].selected = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = languages[position]
        holder.binding.langName.text = option.displayName
        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether ticked or
        // not.
        holder.binding.selectedLanguageCheck.visibility = if (option.selected) View.VISIBLE else View.INVISIBLE
        holder.binding.container.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = languages.size
}
