package common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Resolves a content:// image Uri to its file path (MediaStore's _data column). */
class UriResolver {
    fun getPath(ctx: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        ctx.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
