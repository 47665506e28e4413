/*
 * Forwards Timber log calls to Firebase Analytics: each message becomes one event named by its
 * tag, with a bundle mapping that tag to the message. The FirebaseAnalytics instance is fetched
 * from Koin on the first log call and then cached by the Lazy field, so Koin must be started
 * before anything is logged here.
 */
package app.di;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseLogTree extends Timber.Tree implements KoinComponent {
    /**
     * Uses Koin's default lazy mode; the provider gets this tree as its component and no qualifier
     * or parameters.
     */
    private final Lazy analytics = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new FirebaseAnalyticsProvider(this, null, null));

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // priority and throwable are ignored; only tag and message reach the event.
        logEvent(getFirebaseAnalytics(), tag, message);
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return (FirebaseAnalytics) this.analytics.getValue();
    }

    public final void logEvent(FirebaseAnalytics firebaseAnalytics, String tag, String message) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        // A null tag or message drops the log without sending anything.
        if (tag != null && message != null) {
            Bundle bundle = new Bundle();
            bundle.putString(tag, message);
            firebaseAnalytics.logEvent(tag, bundle);
        }
    }
}
