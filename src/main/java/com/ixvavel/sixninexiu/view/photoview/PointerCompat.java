package com.ixvavel.sixninexiu.view.photoview;

import android.view.MotionEvent;

/**
 * Pointer helpers for the gesture detectors.
 */
public final class PointerCompat {

    private PointerCompat() {
    }

    /** Index of the pointer that went down or up in a multi-touch action. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
