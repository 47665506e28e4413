/*
 * Guards UI callbacks so they run only while an Activity, or the Activity hosting a Fragment, is
 * still usable. runIfAttached checks the Fragment's attachment, wraps the caller's callback in a
 * local Lambda and hands it to runIfAlive. A callback reached through a Fragment therefore passes
 * both sets of checks before it runs, and any Exception it throws is printed rather than
 * propagated.
 */
package app.media;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ActivityUtilsKt {
    public static final void runIfAlive(Activity activity, final Function1 activityCallback) {
        // These null checks sit outside the try, so a null activity or callback throws to the
        // caller instead of being printed.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(activityCallback, "callback");

        try {
            // A finishing or destroyed activity makes this a silent no-op, and the caller gets no
            // signal that the callback was skipped.
            if (!activity.isFinishing() && !activity.isDestroyed())
                activityCallback.invoke(activity);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static final void runIfAttached(Fragment fragment, final Function1 activityCallback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");

        Intrinsics.checkNotNullParameter(activityCallback, "callback");
        if (fragment.getActivity() != null && fragment.isAdded() && !fragment.isDetached()) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is read a second time, so it is null-checked again before the activity
            // is passed on.
            if (activity != null) {
                final class ForwardingCallback extends Lambda implements Function1 {
                    ForwardingCallback() {
                        super(1);
                    }

                    public final void invoke(Activity activity) {
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        activityCallback.invoke(activity);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        // The bridge cast runs inside runIfAlive's try, so a non-Activity argument
                        // would be caught and printed there.
                        invoke((Activity) obj);
                        return Unit.INSTANCE;
                    }
                }


                // Routing through runIfAlive adds the finishing and destroyed checks on top of the
                // attachment checks above.
                runIfAlive(activity, new ForwardingCallback());
            }
        }
    }
}
