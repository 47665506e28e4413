/*
 * Assembles a Database from five providers. get() resolves the two Scheduler providers and the dao
 * and helper providers at call time. It then hands them to newInstance, together with the config
 * provider itself rather than its value. newInstance casts dao to StoreConfig and helper to
 * DatabaseHelper before constructing, so each get() builds a new Database.
 */
package app.data;

import factory.InstanceFactory;
import inject.InstanceProvider;
import scheduling.Scheduler;

public final class DatabaseFactory implements InstanceFactory {
    private final InstanceProvider configProvider;
    private final InstanceProvider daoProvider;
    private final InstanceProvider helperProvider;
    private final InstanceProvider schedulerProvider;
    private final InstanceProvider appProvider;


    public static DatabaseFactory create(InstanceProvider appProvider, InstanceProvider schedulerProvider, InstanceProvider daoProvider, InstanceProvider helperProvider, InstanceProvider configProvider) {
        return new DatabaseFactory(appProvider,schedulerProvider,daoProvider,helperProvider,configProvider);
    }

    /**
     * Parameters come in the order app, scheduler, dao, helper, config, matching create. This
     * differs from the order in which the fields are declared.
     */
    public DatabaseFactory(
            InstanceProvider appProvider,
            InstanceProvider schedulerProvider,
            InstanceProvider daoProvider,
            InstanceProvider helperProvider,
            InstanceProvider configProvider) {
        this.appProvider = appProvider;
        this.schedulerProvider = schedulerProvider;
        this.daoProvider = daoProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Database get(){
        // configProvider is passed unresolved, so the Database decides when or whether to call its
        // get().
        return newInstance(
                (Scheduler) this.appProvider.get(),
                (Scheduler) this.schedulerProvider.get(),
                this.daoProvider.get(),
                this.helperProvider.get(),
                this.configProvider);
    }


    public static  Database newInstance(Scheduler app,
                                    Scheduler scheduler,
                                    Object dao,
                                    Object helper,
                                    InstanceProvider config){
        // A ClassCastException is thrown here if daoProvider does not yield a StoreConfig or
        // helperProvider does not yield a DatabaseHelper.
        return new Database(app, scheduler, (StoreConfig) dao, (DatabaseHelper) helper, config) ;
    }
}
