/*
 * A RelativeLayout that the user can drag around the screen once setIsDrag(true) is called.
 * onInterceptTouchEvent records the press point and takes over from children once movement exceeds
 * the touch slop. onTouchEvent then places the view from raw screen coordinates so that the
 * grabbed point stays under the finger, limited to the axes moveType allows. Crossing the screen
 * midpoint triggers onSideChanged. On release the view animates to the top-clamped y, snapping to
 * the left or right edge in MOVE_BOTH.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.ixvavel.sixninexiu.common.util.DialogToastUtil;

import java.lang.reflect.Field;

public class DragLayout extends RelativeLayout {

	public static final String TAG = "DragLayout";
	/**
	 * Set false once the finger moves to the right half and true when it returns to the left; this
	 * value is what onSideChanged receives.
	 */
	private boolean atRightSide = true;
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;

	/**
	 * offsetX is subtracted from the screen width when snapping right; both values are set through
	 * setOffset.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private int downX;
	private int downY;

	public static final int MOVE_BOTH = 0;
	public static final int MOVE_HORIZONTAL  = 1;
	public static final int MOVE_VERTICAL = 2;

	private int moveType = MOVE_BOTH;//  MOVE_BOTH  MOVE_VERTICAL  MOVE_HORIZONTAL
	private boolean isDrag = false;
	int touchSlop;
	/**
	 * When true, dragging also requires canDrag to accept the recorded press point.
	 */
	boolean touchLimit = false;

	private FloatViewCallBack listener;

	public interface FloatViewCallBack{
		void onSideChanged(boolean atRightSide);
		void onSnapped(boolean atRightSide);
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init();
	}

	public void animateTo(int x, int y) {
	  animate()
	    .x(x)
	    .y(y)
	    .start();
	}

	// ------------------------------------------------------------------------
	// constructors
	// ------------------------------------------------------------------------

	public DragLayout(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	}

	public DragLayout(Context context) {
	    super(context);
	    init();
	}

	public void init() {

	    DisplayMetrics metrics = getResources().getDisplayMetrics();
	    screenWidth = metrics.widthPixels;
	    screenHeight = metrics.heightPixels;
	    statusBarHeight = getStatusBarHeight(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	}

	public static int getStatusBarHeight(Context context) {

		int result = 0;
		try {
			// Reads the status bar dimension id by reflection; any exception leaves the result at
			// 0, so calcY then subtracts nothing.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	public int calcX(int rawX, int eventX) {
	  // Raw screen x minus the touch x inside the view gives the view's left edge. Example: rawX
	  // 500 and downX 40 give x 460.
	  return rawX - eventX;
	}
	public  int calcY(int rawY, int eventY) {
		// Example: rawY 800, downY 30 and a 60 px status bar give y 710.
		return rawY - eventY - statusBarHeight;
	}

	public void reset() {

	}

	// 只按按下时记录的坐标判断
	public boolean canDrag(int x, int y) {
	  return downX < 255 && downY < 250;
	}

	public void setOffset(int offsetX, int offsetY) {
	  this.offsetX = offsetX;
	  this.offsetY = offsetY;
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The press is recorded here because a child that consumes ACTION_DOWN keeps it
				// from reaching onTouchEvent.
				downX = (int)ev.getX();
				downY = (int)ev.getY();
				break;
			case MotionEvent.ACTION_MOVE: {
				float xMove = ev.getX();
				float yMove = ev.getY();
				float xDistance  = Math.abs(downX - xMove);
				float yDistance  = Math.abs(downY - yMove);
				if (xDistance > touchSlop || yDistance > touchSlop) {
					// Intercepting sends the rest of the gesture to onTouchEvent, so children no
					// longer get it.
					return true;
				}
			}

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	  if(!isDrag){
			// Returns false so that touches go unconsumed while dragging is disabled.
			return isDrag;
		}

		if (touchLimit && !canDrag(downX, downY)) {
	    return false;
	  }
	  int rawX = (int)event.getRawX();
	  int rawY = (int)event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downX = (int)event.getX();
				downY = (int)event.getY();
				break;
	  case MotionEvent.ACTION_MOVE:
		  if (rawX >= screenWidth / 2 && atRightSide) {
				atRightSide = false;
				if(listener !=null){
					listener.onSideChanged(atRightSide);
				}
			} else if (rawX < screenWidth / 2 && !atRightSide) {
				atRightSide = true;
				if(listener !=null){
					listener.onSideChanged(atRightSide);
				}
			}
			if(moveType == MOVE_BOTH){
				setX(calcX(rawX, downX));
				setY(calcY(rawY, downY));
			}else if(moveType == MOVE_VERTICAL){
				setY(calcY(rawY, downY));
			}else if(moveType == MOVE_HORIZONTAL){
				setX(calcX(rawX, downX));
			}

	    this.postInvalidate();
	    break;
	  case MotionEvent.ACTION_UP:
			int y = calcY(rawY, downY);
		// Clamps the landing y so the view never settles above the top.
		y = y <= 0 ? 0 : y;
			if(moveType == MOVE_BOTH){
				if (rawX >= screenWidth / 2) {
					// Example: screenWidth 1080, offsetX 150 and 10dp equal to 30 px give a target
					// x of 900.
					animateTo(screenWidth - offsetX - DialogToastUtil.dp2px(getContext(), 10), y);
					if(listener !=null){
						listener.onSnapped(false);
					}
				} else {
					animateTo(0, y);
					if(listener !=null){
						listener.onSnapped(true);
					}
				}
			}else{
				// MOVE_VERTICAL and MOVE_HORIZONTAL always land at x 0, keeping only y.
				animateTo(0, y);
			}
	    break;
	  }

	  // Every event is consumed while dragging is enabled.
	  return true;

	}
	public void setFloatViewCallBack(FloatViewCallBack floatViewCallBack){
		this.listener = floatViewCallBack;
	}

	public void setIsDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

	public void setMoveType(int moveType) {
		this.moveType = moveType;
	}

	public void setTouchLimit(boolean touchLimit) {
		this.touchLimit = touchLimit;
	}
}
