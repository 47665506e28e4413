package app.di;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import tc.r_2;

import we.b_2;

/**
 * Builds the module whose registrations are listed in AppModuleDefinition.
 */
public final class AppModuleFactory {

    /**
     * The given appClass is captured and handed to both view-model factories.
     */
    public qe.a_2 createModule(MyApplicationLoader appClass) {
        r_2.f(appClass, "appClass");
        return b_2.b(false, false, new AppModuleDefinition(appClass), 3, null);
    }
}
