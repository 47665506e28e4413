/*
 * Builds a DatabaseHelper from three providers. Each get() call resolves a Context, a String name
 * and an Integer version, then passes them to newInstance, so every call constructs a new helper.
 */
package app.data;

import android.content.Context;

import factory.InstanceFactory;
import inject.InstanceProvider;

public final class ConfigFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;
    private final InstanceProvider nameProvider;
    private final InstanceProvider versionProvider;

    public ConfigFactory(InstanceProvider contextProvider, InstanceProvider nameProvider, InstanceProvider versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    public static ConfigFactory create(InstanceProvider contextProvider, InstanceProvider nameProvider, InstanceProvider versionProvider) {
        return new ConfigFactory(contextProvider, nameProvider, versionProvider);
    }

    public static DatabaseHelper newInstance(Context context, String name, int version) {
        return new DatabaseHelper(context, name, version);
    }

    @Override
    public DatabaseHelper get() {
        // The version provider must yield a non-null Integer. A null fails at intValue with a
        // NullPointerException, and a value of another type fails the cast.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), ((Integer) this.versionProvider.get()).intValue());
    }
}
