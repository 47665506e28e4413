package testing;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import org.koin.core.context.DefaultContextExtKt;

/**
 * The app's Application for tests: Robolectric creates one per test in the same process, so the
 * Koin started by the previous test is stopped first, and FileProvider forgets the roots it cached
 * under the previous test's folders.
 */
public class TestApplication extends MyApplicationLoader {
    @Override
    public void onCreate() {
        DefaultContextExtKt.stopKoin();
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
