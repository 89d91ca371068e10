/*
 * Common contract for the touch detectors: feed them MotionEvents and query whether a drag or a
 * scale is under way.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.view.MotionEvent;

/**
 * 手势事件分发统一接口定义
 */
public interface GestureDetectorApi {

    public abstract boolean isScaling();

    public abstract boolean isDragging();

    public abstract void setOnGestureListener(OnGestureListener listener);

    public abstract boolean onTouchEvent(MotionEvent ev);
}
