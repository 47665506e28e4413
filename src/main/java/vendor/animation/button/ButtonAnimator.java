package vendor.animation.button;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Shrinks a button a little while it is pressed; the press still reaches its click listener. */
public class ButtonAnimator {
    @SuppressLint("ClickableViewAccessibility")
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
