package app.ralsavio;

import android.content.Context;

import timber.log.Timber;

/**
 * The app's event log (through Timber, whose planted trees hand events on to analytics) and the
 * name of the shared preferences file the editors and choosers keep their settings in.
 */
public final class AppLog {
    private static final String PREFS_NAME = "neprefs";

    private AppLog() {
    }

    public static String getPrefsName(Context context) {
        return PREFS_NAME;
    }

    public static String prefsName(Context context) {
        return getPrefsName(context);
    }

    public static void logEvent(String tag, String event, String detail, Context context) {
        Timber.tag(tag).i("%s: %s", event, detail);
    }

    public static void logEvent(String tag, String event, Context context) {
        Timber.tag(tag).i(event);
    }

    public static void log(String tag, String event, Context context) {
        logEvent(tag, event, context);
    }

    public static void logError(String tag, String event, Context context) {
        Timber.tag(tag).w(event);
    }
}
