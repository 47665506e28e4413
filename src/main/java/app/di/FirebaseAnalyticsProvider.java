/*
 * Resolves FirebaseAnalytics through the Koin container of a given component. FirebaseLogTree
 * wraps it in a Lazy, so the lookup runs only on first use.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * Looks up FirebaseAnalytics through the given component. The 0 passed to super pairs with the
 * no-argument invoke below.
 */
public final class FirebaseAnalyticsProvider extends Lambda implements Function0 {
    final KoinComponent koinComponent;
    final Qualifier qualifier;
    final Function0 parameters;

    public FirebaseAnalyticsProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.koinComponent = koinComponent;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.koinComponent;
        // Looks up the root scope by class, passing the stored qualifier and parameters;
        // FirebaseLogTree passes null for both, which selects the unnamed FirebaseAnalytics
        // definition.
        return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), this.qualifier, this.parameters);
    }
}
