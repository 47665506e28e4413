/*
 * Builds the ProductRepository singleton by resolving a BillingManager from the same Koin scope
 * and passing it to the constructor. Resolution happens inside create, so BillingManager must be
 * registered in a loaded module before ProductRepository is first requested.
 */
package app.di;

import app.billing.BillingManager;
import app.billing.ProductRepository;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RepositoryHolderFactory extends Lambda implements Function2 {
    public static final RepositoryHolderFactory instance = new RepositoryHolderFactory();

    RepositoryHolderFactory() {
        super(2);
    }

    public final ProductRepository create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Null qualifier and parameters select BillingManager's unnamed definition.
        return new ProductRepository(
            (BillingManager) $this$single.get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null)
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
