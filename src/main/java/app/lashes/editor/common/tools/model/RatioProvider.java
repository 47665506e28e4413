/*
 * Builds a fresh list of the twelve ratio labels and numbers each with its index plus one, so
 * "Free" is type 1 and "9:16" is type 12.
 */
package app.lashes.editor.common.tools.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The crop screen's ratios, in the order of the crop screen's types 1..12. */
public class RatioProvider {
    private static final String[] LABELS = {"Free", "1:1", "2:1", "3:2", "2:3", "4:3", "5:4", "4:5", "7:5", "5:7", "16:9", "9:16"};

    public RatioProvider(Context context) {
    }

    public List<AspectRatioItem> getRatioItems() {
        List<AspectRatioItem> items = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            // For example, "3:2" at index 3 gets type 4.
            items.add(new AspectRatioItem(LABELS[i], i + 1));
        }
        return items;
    }
}
