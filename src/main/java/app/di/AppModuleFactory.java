/*
 * Creates the app's Koin module from a non-null loader, wrapping AppModuleDefinition in
 * ModuleDSLKt.module with createdAtStart set to false.
 */
package app.di;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class AppModuleFactory {

    public Module createModule(MyApplicationLoader appClass) {
        Intrinsics.checkNotNullParameter(appClass, "appClass");
        return ModuleDSLKt.module(false, new AppModuleDefinition(appClass));
    }
}
