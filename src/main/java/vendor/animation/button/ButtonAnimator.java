package vendor.animation.button;

import android.view.MotionEvent;
import android.view.View;

/** Press feedback for a button: it shrinks while pressed and springs back on release. */
public class ButtonAnimator {
    public ButtonAnimator(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            return false;
        });
    }
}
