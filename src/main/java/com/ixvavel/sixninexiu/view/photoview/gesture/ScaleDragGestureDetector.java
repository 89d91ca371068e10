/*
 * Adds pinch scaling on top of multi-pointer dragging. Every event goes first to a platform
 * ScaleGestureDetector and then to the drag logic, so both see the whole stream.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScaleDragGestureDetector extends MultiPointerGestureDetector {

	protected final ScaleGestureDetector scaleDetector;

	public ScaleDragGestureDetector(Context context) {
		super(context);

		OnScaleGestureListener scaleListener = new ScaleGestureCallback(
				this);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	/**
	 * Reports true only while the platform detector has a pinch in progress.
	 */
	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}
