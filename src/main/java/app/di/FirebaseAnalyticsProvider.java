package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import tc.d0_2;
import tc.s_2;

/**
 * Looks up FirebaseAnalytics through the given component. The 0 passed to super pairs with the
 * no-argument b below.
 */
public final class FirebaseAnalyticsProvider extends s_2 implements sc.a_2 {
    final ke.a_2 koinComponent;
    final se.a_2 qualifier;
    final sc.a_2 parameters;

    public FirebaseAnalyticsProvider(ke.a_2 koinComponent, se.a_2 qualifier, sc.a_2 parameters) {
        super(0);
        this.koinComponent = koinComponent;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object b() {
        ke.a_2 component = this.koinComponent;
        // FirebaseLogTree passes null for both qualifier and parameters, so this asks for the
        // plain FirebaseAnalytics definition.
        return component.b().c().i().g(d0_2.b(FirebaseAnalytics.class), this.qualifier, this.parameters);
    }
}
