package app.di;

import be.b_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import sc.p_2;

import tc.r_2;
import tc.s_2;

/**
 * Stateless shared factory; the definition's Single kind keeps one FirebaseAnalytics.
 */
final class FirebaseAnalyticsFactory extends s_2 implements p_2 {
    public static final FirebaseAnalyticsFactory instance = new FirebaseAnalyticsFactory();

    FirebaseAnalyticsFactory() {
        super(2);
    }

    public final FirebaseAnalytics create(ue.a_2 $this$single, re.a_2 it) {
        r_2.f($this$single, "$this$single");
        r_2.f(it, "it");
        // FirebaseAnalytics.getInstance takes a Context, so b_2.a($this$single) must supply one.
        return FirebaseAnalytics.getInstance(b_2.a($this$single));
    }

    @Override
    public Object m(Object p1, Object p2) {
        return create((ue.a_2) p1, (re.a_2) p2);
    }
}
