/*
 * One test method threads a single Activity, top, through a polling loop. launch builds each
 * activity up to resumed and visible, and describe and fragments turn it into a screen line. click
 * tries the head of the click queue against a showing dialog first, and save with write renders
 * the last top to files. The clock moves only through the loop's 100 ms idleFor steps.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as the system would and follows it (not part of the test suite).
 * mvn -q test -Dtest=AppStart [-Dstart.activity=CLASS] [-Dstart.extras=k=v,int:k=1,bool:k=true]
 *     [-Dstart.clicks=viewId,viewId] [-Dstart.seconds=20]
 * Without start.activity it launches the manifest's launcher activity; the Application is the
 * manifest's. Every activity an activity starts is started in turn; each screen (activity and its
 * visible fragments) is printed when reached, and the last screen is saved as
 * target/screens/<name>.png (plus <name>-dialog.png for a showing dialog).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplicationLoader.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames are drawn as the clock is advanced below, not on every idle: the home screen's
        // endless menu ripple would otherwise keep each idle drawing frames.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // Each provider in the manifest is built and created before any activity, so content URIs
        // the activities use can resolve.
        setupProviders(context);
        String name = System.getProperty("start.activity", "");
        // An empty start.activity means the launcher intent; a given name is set as the component
        // as it stands, and one naming no Activity class fails in launch.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        addExtras(intent, System.getProperty("start.extras", ""));
        List<String> clicks = new ArrayList<>();
        // Empty entries are skipped, so an unset property or a stray comma queues no click.
        for (String id : System.getProperty("start.clicks", "").split(",")) {
            if (!id.isEmpty()) clicks.add(id);
        }
        // The default of 20 seconds gives 200 loop steps of 100 ms.
        long seconds = Long.parseLong(System.getProperty("start.seconds", "20"));

        Activity top = launch(intent);
        Set<String> seen = new LinkedHashSet<>();
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent off the queue; an implicit one, with no
            // component, is dropped rather than followed.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = launch(next);
            }
            String screen = describe(top);
            // The set keeps first-seen order, so a screen line prints only the first time that
            // exact description appears.
            if (seen.add(screen)) System.out.println("SCREEN " + screen);
            // At most one click runs per step, in order; an id whose view is not yet shown stays
            // at the head until it is, or until the time runs out.
            if (!clicks.isEmpty() && click(top, clicks.get(0))) {
                System.out.println("CLICK " + clicks.remove(0));
            }
        }
        save(top);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Throws if the class is missing or is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    private static void setupProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        // A package with no providers leaves this null.
        if (info.providers == null) return;
        for (ProviderInfo p : info.providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    private static void addExtras(Intent intent, String extras) {
        // Only the first '=' splits an entry: int:n=3,bool:b=true,s=a=b puts 3 under n, true under
        // b and the string "a=b" under s; an entry with no '=' makes substring throw.
        for (String kv : extras.split(",")) {
            if (kv.isEmpty()) continue;
            String key = kv.substring(0, kv.indexOf('='));
            String value = kv.substring(kv.indexOf('=') + 1);
            if (key.startsWith("int:")) intent.putExtra(key.substring(4), Integer.parseInt(value));
            else if (key.startsWith("bool:")) intent.putExtra(key.substring(5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
    }

    private static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getName());
        if (activity instanceof FragmentActivity) fragments(((FragmentActivity) activity).getSupportFragmentManager(), sb);
        if (activity.isFinishing()) sb.append(" (finishing)");
        return sb.toString();
    }

    private static void fragments(FragmentManager fm, StringBuilder sb) {
        for (Fragment f : fm.getFragments()) {
            // Hidden fragments and all their children are skipped; each visible one adds " > " and
            // its simple name, with its children right after it.
            if (!f.isVisible()) continue;
            sb.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager(), sb);
        }
    }

    private static boolean click(Activity activity, String idName) {
        // An unknown name gives 0, which turns into a failed click rather than an exception.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog's latest dialog is not tied to this activity, so a showing one from any
        // activity takes the click.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null || !view.isShown()) return false;
        return view.performClick();
    }

    private static void save(Activity activity) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        write(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        System.out.println("PNG " + new File(dir, name + ".png").getAbsolutePath());
    }

    static void write(View view, File file) throws Exception {
        // A view already laid out keeps its size; otherwise it is measured 1080 wide and at most
        // 1920 tall, and each side is kept at least 1, since createBitmap rejects zero.
        int w = 1080, h = 1920;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            w = view.getWidth();
            h = view.getHeight();
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
