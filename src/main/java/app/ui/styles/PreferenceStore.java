/*
 * Wraps the default SharedPreferences in typed reads and writes; getInstance makes a new wrapper
 * on each call, and every wrapper works on the same default file.
 */
package app.ui.styles;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Boolean and string settings of the app, kept in the default SharedPreferences, where
 * AppDialogs.applyAppLocale also reads "selectedLanguage".
 */
public final class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false, so an unset key and a stored false look alike.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while later reads see the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
