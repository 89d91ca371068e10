/*
 * Chooses a detector by the running platform level and attaches the listener before returning it,
 * so callers get a ready detector through the shared interface.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.content.Context;
import android.os.Build;

/**
 * 触摸手势管理工厂
 */
public final class GestureDetectorFactory {

    public static GestureDetectorApi create(Context context,
                                            OnGestureListener listener) {

        GestureDetectorApi mWeakGestureDetector;
        int version = Build.VERSION.SDK_INT;

        // Below ECLAIR only single-pointer dragging is used, and below FROYO multi-pointer
        // dragging. Any later level also gets pinch scaling.
        if (version < Build.VERSION_CODES.ECLAIR) {
            mWeakGestureDetector = new BaseGestureDetector(context);
        } else if (version < Build.VERSION_CODES.FROYO) {
            mWeakGestureDetector = new MultiPointerGestureDetector(context);
        } else {
            mWeakGestureDetector = new ScaleDragGestureDetector(context);
        }

        mWeakGestureDetector.setOnGestureListener(listener);
        return mWeakGestureDetector;
    }
}
