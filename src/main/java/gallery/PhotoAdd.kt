package gallery

import com.melbevo.eyelenz.eyefilter.gallery_nga.model.GalleryData

/** The gallery's selection callbacks: add a photo, drop a path. */
interface PhotoAdd {
    fun getPhoto(galleryData: GalleryData)
    fun onPhotoSelected(selected: String)
}
