/*
 * Wraps the private SharedPreferences file "sticker_preferences". Absent keys read as 0 or false.
 * Writes use apply, so they are saved to disk asynchronously, while later reads in the same
 * process see the new value at once.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.content.Context;
import android.content.SharedPreferences;

/** The sticker editor's stored values: the last picture size and the shown-once flags. */
public class StickerPreferences {
    private final SharedPreferences preferences;

    public StickerPreferences(Context context) {
        preferences = context.getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns a boxed Integer that is never null, because the default is 0.
     */
    public Integer getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean isCached(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setCached(String key, boolean cached) {
        preferences.edit().putBoolean(key, cached).apply();
    }
}
