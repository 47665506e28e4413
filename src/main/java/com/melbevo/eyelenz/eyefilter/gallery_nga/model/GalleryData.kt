package com.melbevo.eyelenz.eyefilter.gallery_nga.model

/** One device image in the gallery grid, as read from MediaStore. */
class GalleryData {
    var photoUri: String = ""
    var isSelected = false
    var isEnabled = false
    var albumName: String = ""
    var id = 0
    var albumId = 0
    var mediaType = 0
    var dateAdded: String = ""
}
