/*
 * Keeps per-gesture state (the last raw position, finger distance and angle) and turns each move
 * into a change of the view's translation or, with two or more fingers, of its scale and rotation.
 * Each move stores the new values, so changes are applied step by step.
 */
package photo.editor.base.common.ui.gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger; with two, also scales and rotates it. */
public class GestureTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates are used for dragging because the view's own coordinates shift as it
     * moves.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance and angle use only pointers 0 and 1, recorded when a second finger
                // lands.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // lastDistance is zero if the two fingers started on the same spot, and the
                    // scale step is then skipped rather than divided by zero; fingers moving from
                    // 100 px apart to 150 multiply the scale by 1.5.
                    if (lastDistance > 0) {
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // With one finger the view moves by the raw finger movement since the last
                    // event.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining) + event.getRawX() - event.getX();
                lastY = event.getY(remaining) + event.getRawY() - event.getY();
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the move and up events keep arriving.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
