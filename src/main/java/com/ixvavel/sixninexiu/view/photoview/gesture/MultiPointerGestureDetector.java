/*
 * Extends the single-pointer drag detector so it follows one chosen finger while several are down.
 * Before handing each event to the base class, it updates the active pointer id on down, up,
 * cancel and secondary-finger release. It then turns that id into the index the base class reads
 * coordinates from.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.ixvavel.sixninexiu.view.photoview.PointerCompat;

/**
 * 通用手势触摸事件拖拽，通过监听手势事件，分发触摸事件，屏蔽无关多点触摸
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {

    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    /**
     * If the stored index is -1 or out of range for this event, the lookup throws and the first
     * pointer's coordinates are used instead.
     */
    @Override
    float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerCompat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                // With two fingers down, lifting the active one at index 0 hands control to index
                // 1, and vice versa. lastX/lastY move to that finger so the next move does not
                // report a jump across the gap.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }
        // When no pointer is active, this looks up pointer id 0. findPointerIndex gives -1 when
        // the id is absent, which the getActive methods then catch.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
                : 0);
        return super.onTouchEvent(ev);
    }
}
