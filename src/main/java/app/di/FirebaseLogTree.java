package app.di;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import gc.g_2;
import gc.h_2;

import tc.r_2;

/**
 * Forwards every log call to Firebase Analytics as an event.
 */
public final class FirebaseLogTree extends ze.a_2.b_2 implements ke.a_2 {
    private final g_2 analytics = h_2.a(ye.a_2.a.b(), new FirebaseAnalyticsProvider(this, null, null));

    @Override
    public je.a_2 b() {
        return ke.a_2.a_3.a(this);
    }

    @Override
    protected void k(int priority, String tag, String message, Throwable throwable) {
        r_2.f(message, "message");
        logEvent(getFirebaseAnalytics(), tag, message);
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return (FirebaseAnalytics) this.analytics.getValue();
    }

    public final void logEvent(FirebaseAnalytics firebaseAnalytics, String tag, String message) {
        r_2.f(firebaseAnalytics, "firebaseAnalytics");
        // A null tag or message sends nothing, so untagged log lines never become events.
        if (tag != null && message != null) {
            Bundle bundle = new Bundle();
            // The tag is both the event name and the bundle key. Tag "Billing" with message "ok"
            // logs event "Billing" carrying {Billing: "ok"}.
            bundle.putString(tag, message);
            firebaseAnalytics.logEvent(tag, bundle);
        }
    }
}
