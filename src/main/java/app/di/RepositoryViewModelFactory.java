package app.di;

import com.melbevo.eyelenz.eyefilter.MyRepository;
import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import ads.AdViewModel;

import sc.p_2;

import tc.d0_2;
import tc.r_2;
import tc.s_2;

/**
 * Combines the captured appClass with a MyRepository resolved from the container.
 */
final class RepositoryViewModelFactory extends s_2 implements p_2 {
    final MyApplicationLoader appClass;

    RepositoryViewModelFactory(MyApplicationLoader appClass) {
        super(2);
        this.appClass = appClass;
    }

    public final AdViewModel create(ue.a_2 $this$viewModel, re.a_2 it) {
        r_2.f($this$viewModel, "$this$viewModel");
        r_2.f(it, "it");
        // MyRepository is looked up by class only, with null qualifier and parameters.
        return new AdViewModel(this.appClass, (MyRepository) $this$viewModel.g(d0_2.b(MyRepository.class), null, null));
    }

    @Override
    public Object m(Object p1, Object p2) {
        return create((ue.a_2) p1, (re.a_2) p2);
    }
}
