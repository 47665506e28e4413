package loader;

import android.content.Context;
import android.util.Log;

/**
 * Loads the app's image libraries by name and reports whether each is ready. The work of
 * "niceeyes", "niceeyes1" and "niceeyeslive" is done by the Java classes named below, so a
 * library is ready when its class is present; any other name fails.
 */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public interface FeatureCallback {
        void success();

        void failure(Throwable error);
    }

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** callback may be null when the caller only needs the library loaded. */
    public void load(Context context, String name, FeatureCallback callback) {
        try {
            Class.forName(workClass(name));
            Log.d("FeatureFlags", "ready: " + name);
            if (callback != null) {
                callback.success();
            }
        } catch (ClassNotFoundException | UnsatisfiedLinkError e) {
            Log.d("FeatureFlags", "not available: " + name);
            if (callback != null) {
                callback.failure(e);
            }
        }
    }

    private static String workClass(String name) {
        switch (name) {
            case "niceeyes":
                return "com.brirato.niceeyesfree.ActivityEditorBase";
            case "niceeyes1":
                return "com.brirato.niceeyesfree.EyeDatabase";
            case "niceeyeslive":
                return "com.brirato.niceeyeslive.ActivityLiveBase";
            default:
                throw new UnsatisfiedLinkError("no library " + name);
        }
    }
}
