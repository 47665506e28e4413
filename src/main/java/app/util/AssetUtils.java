package app.util;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the asset files of a folder.
 */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The paths ("folder/name") of the folder's assets whose names end in one of the suffixes, sorted by name. */
    public static String[] listAssets(String folder, String[] suffixes, Context context) {
        List<String> paths = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            java.util.Arrays.sort(names);
            for (String name : names) {
                for (String suffix : suffixes) {
                    if (name.endsWith(suffix)) {
                        paths.add(folder + "/" + name);
                        break;
                    }
                }
            }
        } catch (IOException | NullPointerException e) {
            // no such folder: no images
        }
        return paths.toArray(new String[0]);
    }
}
