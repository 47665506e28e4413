package app.di;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import app.billing.BillingViewModel;

import sc.p_2;

import tc.r_2;
import tc.s_2;

/**
 * Holds appClass because BillingViewModel is built from it rather than from resolved dependencies.
 */
final class AppViewModelFactory extends s_2 implements p_2 {
    final MyApplicationLoader appClass;

    AppViewModelFactory(MyApplicationLoader appClass) {
        super(2);
        this.appClass = appClass;
    }

    public final BillingViewModel create(ue.a_2 $this$viewModel, re.a_2 it) {
        r_2.f($this$viewModel, "$this$viewModel");
        r_2.f(it, "it");
        // A new BillingViewModel each call, matching the Factory kind it is registered under.
        return new BillingViewModel(this.appClass);
    }

    @Override
    public Object m(Object p1, Object p2) {
        return create((ue.a_2) p1, (re.a_2) p2);
    }
}
