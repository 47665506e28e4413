package com.melbevo.eyelenz.eyefilter.gallery.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's picture albums, read from MediaStore and kept for the album and folder screens. */
public class AlbumStore {
    public static List<Album> albums = new ArrayList<>();

    /** Refills albums with one entry per folder that holds images, in MediaStore's newest-first order. */
    public static void load(Context context) {
        albums.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(0);
                String folder = new File(data).getParent();
                Album album = null;
                for (Album existing : albums) {
                    if (existing.path.equals(folder)) {
                        album = existing;
                    }
                }
                if (album == null) {
                    album = new Album();
                    album.path = folder;
                    album.name = cursor.getString(1);
                    albums.add(album);
                }
                album.images.add(data);
            }
        }
    }
}
