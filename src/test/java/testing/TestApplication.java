package testing;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import org.koin.core.context.DefaultContextExtKt;

/**
 * The app's Application for tests: Robolectric creates one per test in the same process, so the
<<<<<<< HEAD
 * Koin started by the previous test is stopped first, and FileProvider forgets the folders of the
 * previous test's files (it keeps them in a static cache, and each test has folders of its own).
=======
 * Koin started by the previous test is stopped first, and FileProvider forgets the roots it cached
 * under the previous test's folders.
>>>>>>> main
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
