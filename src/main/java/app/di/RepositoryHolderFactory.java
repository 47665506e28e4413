package app.di;

import app.billing.BillingManager;
import app.billing.ProductRepository;

import sc.p_2;

import tc.d0_2;
import tc.r_2;
import tc.s_2;

/**
 * Stateless, so the one shared instance is reused for every registration.
 */
final class RepositoryHolderFactory extends s_2 implements p_2 {
    public static final RepositoryHolderFactory instance = new RepositoryHolderFactory();

    RepositoryHolderFactory() {
        super(2);
    }

    /**
     * Resolves BillingManager by class with no qualifier or parameters. The second argument is
     * checked but otherwise unused.
     */
    public final ProductRepository create(ue.a_2 $this$single, re.a_2 it) {
        r_2.f($this$single, "$this$single");
        r_2.f(it, "it");
        return new ProductRepository(
            (BillingManager) $this$single.g(d0_2.b(BillingManager.class), null, null)
        );
    }

    @Override
    public Object m(Object p1, Object p2) {
        return create((ue.a_2) p1, (re.a_2) p2);
    }
}
