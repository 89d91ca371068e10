/*
 * Callbacks the gesture detectors report to: drag deltas, fling start point and velocity, and
 * pinch scale with its focus point.
 */
package com.ixvavel.sixninexiu.view.photoview.gesture;

/**
 * 通用触摸手势监听
 * 	1、缩放
 * 	2、滑动
 * 	3、快捷滑动缩放
 */
public interface OnGestureListener {
	public void onDrag(float dx, float dy);

	public void onFling(float startX, float startY, float velocityX,
			float velocityY);

	public void onScale(float scaleFactor, float focusX, float focusY);
}
