/*
 * Builds a BillingViewModel from the loader captured at construction. Koin calls invoke with a
 * scope and parameters, which create checks for null but does not otherwise use.
 */
package app.di;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import app.billing.BillingViewModel;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppViewModelFactory extends Lambda implements Function2 {
    final MyApplicationLoader appClass;

    AppViewModelFactory(MyApplicationLoader appClass) {
        super(2);
        this.appClass = appClass;
    }

    public final BillingViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a new BillingViewModel on every call; AppModuleDefinition registers this factory
        // as Kind.Factory.
        return new BillingViewModel(this.appClass);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
