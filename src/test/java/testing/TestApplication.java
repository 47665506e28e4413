package testing;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import org.koin.core.context.DefaultContextExtKt;

/**
 * The app's Application for tests: Robolectric creates one per test in the same process, so the
 * Koin started by the previous test is stopped first.
 */
public class TestApplication extends MyApplicationLoader {
    @Override
    public void onCreate() {
        DefaultContextExtKt.stopKoin();
        super.onCreate();
    }
}
