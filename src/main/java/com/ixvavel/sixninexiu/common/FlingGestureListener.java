/*
 * Turns touch events into left and right swipe callbacks. Touches reach the wrapped
 * GestureDetector through onTouch or handleTouchEvent, and the detector then calls onFling.
 * onFling tests the horizontal distance against swipeDistance and the horizontal speed against
 * swipeVelocity, and requires more horizontal than vertical travel, before notifying the
 * SwipeListener.
 */
package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 左右滑动手势监听
 *
 */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
{
	/**
	 * Minimum horizontal travel, in pixels, between the down event and the up event for a fling to
	 * count.
	 */
	private int swipeDistance = 250;

	/**
	 * Minimum absolute horizontal fling speed, in pixels per second as GestureDetector reports it.
	 */
	private int swipeVelocity = 800;

	public void setSwipeVelocity(int swipeVelocity)
	{
		this.swipeVelocity = swipeVelocity;
	}

	public int getSwipeVelocity()
	{
		return swipeVelocity;
	}

	private GestureDetector detector;

	private SwipeListener listener;

	public FlingGestureListener(Context context)
	{
		detector = new GestureDetector(context, this);
	}

	public void handleTouchEvent(MotionEvent ev)
	{
		detector.onTouchEvent(ev);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		try
		{
			// Left swipe: start X minus end X must exceed swipeDistance. For example, moving from
			// x=600 to x=300 at 1000 px/s with 40 px of vertical travel passes all three tests
			// with the defaults.
			if (e1.getX() - e2.getX() > swipeDistance && Math.abs(velocityX) > swipeVelocity
					&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))
			{
				listener.onSwipeLeft();
			}

			// Right swipe mirrors the left test. The two X differences have opposite signs, so at
			// most one branch fires per fling.
			if (e2.getX() - e1.getX() > swipeDistance && Math.abs(velocityX) > swipeVelocity
					&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))
			{
				listener.onSwipeRight();
			}
		} catch (IllegalArgumentException ex)
		{
			ex.printStackTrace();
		}
		// Returning false tells the detector that the fling was not consumed.
		return false;
	}

	public int getSwipeDistance()
	{
		return swipeDistance;
	}

	public GestureDetector getDetector()
	{
		return detector;
	}

	public void setSwipeDistance(int swipeDistance)
	{
		this.swipeDistance = swipeDistance;
	}

	public void setDetector(GestureDetector detector)
	{
		this.detector = detector;
	}

	/**
	 * Must be set before any fling that passes the tests, because onFling calls the listener
	 * without a null check.
	 */
	public void setListener(SwipeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		detector.onTouchEvent(event);
		// Returning true consumes every touch, so the view's own touch handling never receives it.
		return true;
	}

	public interface SwipeListener
	{

		public void onSwipeRight();

		public void onSwipeLeft();

	}

	// 是否可以向右滑动
	public boolean canSwipeRight()
	{
		// Always false in this class.
		return false;
	}

	// 是否可以向左滑动
	public boolean canSwipeLeft()
	{
		return false;
	}

}
