package app.di;

import com.melbevo.eyelenz.eyefilter.MyRepository;

import sc.p_2;

import tc.r_2;
import tc.s_2;

/**
 * Stateless shared factory. MyRepository takes no dependencies.
 */
final class MyRepositoryFactory extends s_2 implements p_2 {
    public static final MyRepositoryFactory instance = new MyRepositoryFactory();

    MyRepositoryFactory() {
        super(2);
    }

    public final MyRepository create(ue.a_2 $this$single, re.a_2 it) {
        r_2.f($this$single, "$this$single");
        r_2.f(it, "it");
        // Registered as Single, so this instance is the one later injected into AdViewModel.
        return new MyRepository();
    }

    @Override
    public Object m(Object p1, Object p2) {
        return create((ue.a_2) p1, (re.a_2) p2);
    }
}
