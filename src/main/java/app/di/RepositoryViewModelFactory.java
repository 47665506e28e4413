/*
 * Builds an AdViewModel from the captured loader and the MyRepository resolved from the Koin scope
 * at call time. Because MyRepository is a singleton, each view model made here is new but receives
 * the same repository object.
 */
package app.di;

import com.melbevo.eyelenz.eyefilter.MyRepository;
import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import viewmodel.AdViewModel;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RepositoryViewModelFactory extends Lambda implements Function2 {
    final MyApplicationLoader appClass;

    RepositoryViewModelFactory(MyApplicationLoader appClass) {
        super(2);
        this.appClass = appClass;
    }

    public final AdViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Null qualifier and parameters fetch MyRepository's unnamed definition; the
        // ParametersHolder argument is checked but not used.
        return new AdViewModel(this.appClass, (MyRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MyRepository.class), null, null));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
