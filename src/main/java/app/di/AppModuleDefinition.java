package app.di;

import app.billing.BillingViewModel;
import app.billing.ProductRepository;

import com.melbevo.eyelenz.eyefilter.MyRepository;
import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdViewModel;

import java.util.List;

import me.d_2;
import me.e_2;
import me.f_2;

import sc.l_2;

import tc.d0_2;
import tc.r_2;
import tc.s_2;

/**
 * Lists this module's registrations. Three shared instances use kind Single, and two view models
 * use kind Factory, so these two are built anew on each request.
 */
final class AppModuleDefinition extends s_2 implements l_2 {
    final MyApplicationLoader appClass;

    /**
     * The 1 passed to super pairs with the one-argument g below.
     */
    AppModuleDefinition(MyApplicationLoader appClass) {
        super(1);
        this.appClass = appClass;
    }

    /**
     * Each block lists its own options, scope and empty qualifier list before registering. No
     * definition carries a qualifier, so each type may be registered only once here, or lookups by
     * class become ambiguous.
     */
    public final void defineModule(qe.a_2 $this$module) {
        r_2.f($this$module, "$this$module");
        
        // Repository instance
        RepositoryHolderFactory repositoryHolderFactory = RepositoryHolderFactory.instance;
        f_2 options = $this$module.e(false, false);
        d_2 kind = d_2.a;
        se.a_2 scope = $this$module.b();
        List qualifiers = hc.l_2.e();
        zc.b_2 clazz = d0_2.b(ProductRepository.class);
        e_2 kindSingle = e_2.Single;
        // Every definition shares kindSingle, so one ProductRepository, one FirebaseAnalytics and
        // one MyRepository serve all resolutions.
        me.a_2 repositoryBeanDefinition = new me.a_2(scope, clazz, null, repositoryHolderFactory, kindSingle, qualifiers, options, null, 128, null);
        qe.b_2.a($this$module.a(), repositoryBeanDefinition);
        
        // Analytics instance
        FirebaseAnalyticsFactory firebaseAnalyticsFactory = FirebaseAnalyticsFactory.instance;
        options = $this$module.e(false, false);
        scope = $this$module.b();
        qualifiers = hc.l_2.e();
        clazz = d0_2.b(FirebaseAnalytics.class);
        me.a_2 firebaseAnalyticsBeanDefinition = new me.a_2(scope, clazz, null, firebaseAnalyticsFactory, kindSingle, qualifiers, options, null, 128, null);
        qe.b_2.a($this$module.a(), firebaseAnalyticsBeanDefinition);
        
        // My Repository instance
        MyRepositoryFactory myRepositoryFactory = MyRepositoryFactory.instance;
        options = $this$module.e(false, false);
        scope = $this$module.b();
        qualifiers = hc.l_2.e();
        clazz = d0_2.b(MyRepository.class);
        me.a_2 myRepositoryBeanDefinition = new me.a_2(scope, clazz, null, myRepositoryFactory, kindSingle, qualifiers, options, null, 128, null);
        qe.b_2.a($this$module.a(), myRepositoryBeanDefinition);
        
        // ViewModels
        MyApplicationLoader loader = this.appClass;
        // View-model factories are built per call to this module because they keep appClass,
        // unlike the shared stateless instances above.
        AppViewModelFactory appViewModelFactory = new AppViewModelFactory(loader);
        options = qe.a_2.f($this$module, false, false, 2, null);
        scope = $this$module.b();
        qualifiers = hc.l_2.e();
        clazz = d0_2.b(BillingViewModel.class);
        e_2 kind3 = e_2.Factory;
        me.a_2 viewModelBeanDefinition = new me.a_2(scope, clazz, null, appViewModelFactory, kind3, qualifiers, options, null, 128, null);
        qe.b_2.a($this$module.a(), viewModelBeanDefinition);
        // Only the view-model definitions are also passed to ee.a_2.a after being registered. Keep
        // that pairing when adding one.
        ee.a_2.a(viewModelBeanDefinition);
        
        MyApplicationLoader loader2 = this.appClass;
        RepositoryViewModelFactory repositoryViewModelFactory = new RepositoryViewModelFactory(loader2);
        options = qe.a_2.f($this$module, false, false, 2, null);
        scope = $this$module.b();
        qualifiers = hc.l_2.e();
        clazz = d0_2.b(AdViewModel.class);
        // AdViewModel is registered under kind3 too, so each request gets a new instance that
        // still shares the single MyRepository.
        me.a_2 vmBeanDefinition = new me.a_2(scope, clazz, null, repositoryViewModelFactory, kind3, qualifiers, options, null, 128, null);
        qe.b_2.a($this$module.a(), vmBeanDefinition);
        ee.a_2.a(vmBeanDefinition);
    }

    @Override
    public Object g(Object obj1) {
        // Single entry point: casts the argument to qe.a_2 and always returns gc.d0_2.a.
        defineModule((qe.a_2) obj1);
        return gc.d0_2.a;
    }
}
