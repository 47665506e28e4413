package app.context;

import android.content.Context;

/**
 * Holds the package context attached by the live camera before its face tracker starts; the
 * tracker works in it.
 */
public final class ContextHelper {
    private static Context context;

    private ContextHelper() {
    }

    public static void attach(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
