/*
 * Sends Koin's log messages to Android Log under the tag "[Koin]", dropping messages below the
 * logger's set level.
 */
package koin.logger;

import android.util.Log;

import pe.b_2;
import pe.c_2;

import tc.r_2;

public final class AndroidLogger extends c_2 {
    public AndroidLogger(b_2 level) {
        super(level);
        r_2.f(level, "level");
    }

    private final void logWithLevel(String msg, b_2 level) {
        // DEBUG maps to Log.d and INFO to Log.i; every other level goes to Log.e.
        switch (level) {
            case DEBUG:
                Log.d("[Koin]", msg);
                return;
            case INFO:
                Log.i("[Koin]", msg);
                return;
            default:
                Log.e("[Koin]", msg);
                return;
        }
    }

    @Override
    public void h(b_2 level, String msg) {
        r_2.f(level, "level");
        r_2.f(msg, "msg");
        // A message is written only when e() compares at or before its level; messages whose level
        // sorts before e() are dropped.
        if (e().compareTo(level) <= 0) {
            logWithLevel(msg, level);
        }
    }
}
