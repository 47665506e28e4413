/*
 * Supplies the String that DataModule.packageName returns for the Context from contextProvider.
 * The context is resolved afresh on every get() call, and the value passes through
 * Checks.checkNotNull.
 */
package app.data;

import android.content.Context;

import factory.Checks;
import factory.InstanceFactory;
import inject.InstanceProvider;

public final class PackageNameFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;

    public PackageNameFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PackageNameFactory create(InstanceProvider contextProvider) {
        return new PackageNameFactory(contextProvider);
    }

    /**
     * Static, so the value can be computed without a factory instance; get() delegates here.
     */
    public static String provideString(Context context) {
        return (String) Checks.checkNotNull(DataModule.packageName(context));
    }

    @Override
    public String get() {
        return provideString((Context) this.contextProvider.get());
    }
}
