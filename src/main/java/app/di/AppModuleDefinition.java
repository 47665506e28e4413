/*
 * Builds the Koin module: invoke receives a Module and defineModule registers five definitions in
 * the root scope, each pairing a class key with a factory lambda. ProductRepository,
 * FirebaseAnalytics and MyRepository are registered as singletons through shared static factory
 * objects. BillingViewModel and AdViewModel are registered as factories built around the
 * MyApplicationLoader captured at construction. The AdViewModel factory resolves MyRepository from
 * the scope when it runs, so that singleton must be registered for the view model to be built.
 */
package app.di;

import app.billing.BillingViewModel;
import app.billing.ProductRepository;

import com.melbevo.eyelenz.eyefilter.MyRepository;
import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;
import com.google.firebase.analytics.FirebaseAnalytics;

import viewmodel.AdViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * Loader captured when the module is created; it is given only to the two view-model
     * factories, not to the singleton factories.
     */
    final MyApplicationLoader appClass;

    /**
     * The 1 passed to super pairs with the one-argument invoke below.
     */
    AppModuleDefinition(MyApplicationLoader appClass) {
        super(1);
        this.appClass = appClass;
    }

    /**
     * Each block repeats the same steps: root scope qualifier, empty secondary-type list, KClass
     * key, null name qualifier, factory lambda and kind, then indexPrimaryType so Koin can find
     * the definition by that class.
     */
    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        
        // Repository instance
        RepositoryHolderFactory repositoryHolderFactory = RepositoryHolderFactory.instance;
        Qualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        List qualifiers = CollectionsKt.emptyList();
        KClass clazz = Reflection.getOrCreateKotlinClass(ProductRepository.class);
        // kindSingle is reused for the next two definitions; only the view models switch to
        // Kind.Factory.
        Kind kindSingle = Kind.Singleton;
        BeanDefinition repositoryBeanDefinition = new BeanDefinition(scope, clazz, null, repositoryHolderFactory, kindSingle, qualifiers);
        // SingleInstanceFactory makes Koin create ProductRepository on first request and reuse
        // that instance afterwards.
        $this$module.indexPrimaryType(new SingleInstanceFactory(repositoryBeanDefinition));
        
        // Analytics instance
        FirebaseAnalyticsFactory firebaseAnalyticsFactory = FirebaseAnalyticsFactory.instance;
        scope = ScopeRegistry.Companion.getRootScopeQualifier();
        qualifiers = CollectionsKt.emptyList();
        clazz = Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class);
        BeanDefinition firebaseAnalyticsBeanDefinition = new BeanDefinition(scope, clazz, null, firebaseAnalyticsFactory, kindSingle, qualifiers);
        $this$module.indexPrimaryType(new SingleInstanceFactory(firebaseAnalyticsBeanDefinition));
        
        // My Repository instance
        MyRepositoryFactory myRepositoryFactory = MyRepositoryFactory.instance;
        scope = ScopeRegistry.Companion.getRootScopeQualifier();
        qualifiers = CollectionsKt.emptyList();
        clazz = Reflection.getOrCreateKotlinClass(MyRepository.class);
        BeanDefinition myRepositoryBeanDefinition = new BeanDefinition(scope, clazz, null, myRepositoryFactory, kindSingle, qualifiers);
        $this$module.indexPrimaryType(new SingleInstanceFactory(myRepositoryBeanDefinition));
        
        // ViewModels
        MyApplicationLoader loader = this.appClass;
        // Unlike the static singleton factories, a new AppViewModelFactory is built here because
        // it must carry the loader.
        AppViewModelFactory appViewModelFactory = new AppViewModelFactory(loader);
        scope = ScopeRegistry.Companion.getRootScopeQualifier();
        qualifiers = CollectionsKt.emptyList();
        clazz = Reflection.getOrCreateKotlinClass(BillingViewModel.class);
        Kind kindFactory = Kind.Factory;
        BeanDefinition viewModelBeanDefinition = new BeanDefinition(scope, clazz, null, appViewModelFactory, kindFactory, qualifiers);
        // FactoryInstanceFactory runs the lambda on every lookup, so each BillingViewModel request
        // yields a fresh instance.
        $this$module.indexPrimaryType(new FactoryInstanceFactory(viewModelBeanDefinition));
        
        RepositoryViewModelFactory repositoryViewModelFactory = new RepositoryViewModelFactory(this.appClass);
        scope = ScopeRegistry.Companion.getRootScopeQualifier();
        qualifiers = CollectionsKt.emptyList();
        clazz = Reflection.getOrCreateKotlinClass(AdViewModel.class);
        // AdViewModel is registered under kindFactory too, so each request gets a new instance that
        // still shares the single MyRepository.
        BeanDefinition vmBeanDefinition = new BeanDefinition(scope, clazz, null, repositoryViewModelFactory, kindFactory, qualifiers);
        $this$module.indexPrimaryType(new FactoryInstanceFactory(vmBeanDefinition));
        
    }

    @Override
    public Object invoke(Object obj1) {
        // Single entry point: casts the argument to Module and always returns Unit.INSTANCE.
        defineModule((Module) obj1);
        return Unit.INSTANCE;
    }
}
