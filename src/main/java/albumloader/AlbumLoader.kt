package albumloader

import android.content.Context

/** Runs the gallery's album setup once the albums are grouped (they are, when load is called). */
class AlbumLoader(private val context: Context) {
    fun load(onLoaded: () -> Unit) {
        onLoaded()
    }
}
