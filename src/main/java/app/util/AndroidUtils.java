/*
 * Stateless static helpers for density conversion, intent checks, screen size and toast or
 * snackbar messages.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import android.widget.Toast;

public abstract class AndroidUtils {
    /**
     * Scales by densityDpi over DENSITY_DEFAULT (160) and never returns less than 1: 5 at 480 dpi
     * gives 5 × 3 = 15, while 0.2 at 160 dpi gives 0.2, which is raised to 1.
     */
    public static float dpToPx(float value,Resources res)
    {
        int density = res.getDisplayMetrics().densityDpi;
        float conversion = density/(float)DisplayMetrics.DENSITY_DEFAULT;
        float fval = value * conversion;
        return (fval <1)?1:fval;
    }
    /**
     * True when at least one activity handles the intent under MATCH_DEFAULT_ONLY.
     */
    public static boolean isIntentResolvable(Intent intent, Context context)
    {
        return context.getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY)
                .size()>0;
    }
    /**
     * Any exception while reading the display yields (0, 0) instead of propagating.
     */
    public static Point getScreenSize(Activity activity)
    {
        Point p = new Point();
        int x=0,y=0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getSize(p);
            x = p.x;
            y = p.y;
        }catch (Exception e){

        }
        return new Point(x,y);

    }
    /**
     * A null activity shows nothing; otherwise the toast is posted to the UI thread, so this may
     * be called from any thread.
     */
    public static void showToast(final CharSequence msg, final int duration, final Activity context) {
        if(context != null)
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Any duration other than LENGTH_SHORT is shown as LENGTH_LONG.
                    int dur= duration == Toast.LENGTH_SHORT?Toast.LENGTH_SHORT:Toast.LENGTH_LONG;
                    Toast.makeText(context,msg,dur).show();


                }
            });
    }

    /**
     * A snackbar on the view; with waitConfirm it stays until its OK is tapped.
     */
    public static void showMessage(View view, CharSequence message, boolean waitConfirm) {
        // A null view is ignored silently.
        if (view == null)
            return;
        Snackbar bar = Snackbar.make(view, message, waitConfirm ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (waitConfirm)
            bar.setAction(android.R.string.ok, v -> bar.dismiss());
        bar.show();
    }
}
