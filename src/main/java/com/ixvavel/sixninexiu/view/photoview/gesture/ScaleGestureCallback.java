/*
 * This sits between the platform ScaleGestureDetector and the owning ScaleDragGestureDetector, and
 * forwards each scale step with its focus point to that detector's listener.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.view.ScaleGestureDetector;

/**
 * Passes pinch-zoom steps of a ScaleDragGestureDetector to its gesture listener; invalid scale
 * factors are dropped.
 */
class ScaleGestureCallback implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleDragGestureDetector detector;

    ScaleGestureCallback(ScaleDragGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        float scaleFactor = scaleDetector.getScaleFactor();
        // Returning false for a NaN or infinite factor leaves the step unhandled, so the platform
        // detector keeps accumulating from its previous span.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        if (detector.listener != null) {
            detector.listener.onScale(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        // Returning true lets the detector go on to report onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
    }
}
