/*
 * Supplies the FirebaseAnalytics singleton for the Koin module. Each call asks FirebaseAnalytics
 * for its instance, using the Android context held by the Koin scope, so that context must be set
 * when the container starts.
 */
package app.di;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FirebaseAnalyticsFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared object serves the module definition.
     */
    public static final FirebaseAnalyticsFactory instance = new FirebaseAnalyticsFactory();

    FirebaseAnalyticsFactory() {
        super(2);
    }

    public final FirebaseAnalytics create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FirebaseAnalytics.getInstance takes a Context, so ModuleExtKt.androidContext($this$single) must supply one.
        return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext($this$single));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
