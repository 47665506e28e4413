/*
 * Creates a new MyRepository, which needs no dependencies, when Koin asks for one. It is
 * registered as a singleton, so Koin keeps the first result.
 */
package app.di;

import com.melbevo.eyelenz.eyefilter.MyRepository;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MyRepositoryFactory extends Lambda implements Function2 {
    /**
     * Stateless shared object referenced by AppModuleDefinition.
     */
    public static final MyRepositoryFactory instance = new MyRepositoryFactory();

    MyRepositoryFactory() {
        super(2);
    }

    public final MyRepository create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MyRepository();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
