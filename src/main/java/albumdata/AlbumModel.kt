package albumdata

import com.melbevo.eyelenz.eyefilter.gallery_nga.model.GalleryData

/** An album of device images: one folder, or "All Photos". */
class AlbumModel(
    var id: Int = 0,
    var name: String = "",
    var coverUri: String = "",
    var photos: ArrayList<GalleryData> = ArrayList()
)
