/*
 * Turns a raw single-pointer touch stream into drag and fling callbacks on the registered
 * OnGestureListener. A press records the start point and obtains a VelocityTracker. Moves are
 * ignored until the pointer has travelled at least the touch slop; after that, each move reports
 * its delta and advances lastX/lastY. Lifting after a drag computes the velocity and may report a
 * fling, and lifting or cancelling releases the tracker. Subclasses change which pointer is read
 * by overriding getActiveX/getActiveY.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 手势监听分发，OnGestureListener统一监听单元
 * 以及判断拖拽，通过setOnGestureListener统一添加手势事件回调
 */
public class BaseGestureDetector implements GestureDetectorApi {

    private static final String TAG = "CupcakeGestureDetector";

    /**
     * Position last reported through onDrag, or the press position until dragging starts. It is
     * package-visible so the multi-pointer subclass can reset it when the active finger changes.
     */
    float lastX;
    float lastY;

    final float touchSlop;
    final float minFlingVelocity;

    protected OnGestureListener listener;
    private boolean isDragging;

    private VelocityTracker velocityTracker;

    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                velocityTracker = VelocityTracker.obtain();

                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;

                // Because lastX/lastY stay at the press point until dragging begins, the slop is
                // measured from the press rather than per move. With dx 3 and dy 4 the distance is
                // 5, so a slop of 8 keeps waiting while later moves add up.
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    // The listener must be set before moves arrive; each call gets the step since
                    // the previous report.
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Recycle Velocity Tracker
                if (isDragging && null != velocityTracker) {
                    lastX = getActiveX(event);
                    lastY = getActiveY(event);

                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives velocities in pixels per second, the same units as the
                    // scaled minimum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                            .getYVelocity();

                    // Only the larger axis has to pass the threshold, and the velocities are
                    // negated before being passed on. For example, vX -1200 and vY 300 against a
                    // minimum of 50 fling with (1200, -300).
                    if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Every event is reported as consumed, so the caller keeps receiving the rest of the
        // gesture.
        return true;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return isDragging;
    }

}
