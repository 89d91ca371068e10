/*
 * Adapts the platform Scroller to the ScrollerBase interface by forwarding each call directly. The
 * scroll position is advanced by calling computeScrollOffset and then reading getCurrX and
 * getCurrY.
 */
package com.ixvavel.sixninexiu.view.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * 基于Scroller的实现，越界参数不生效
 */
public class BasicScroller extends ScrollerBase {
	private final Scroller scroller;

	public BasicScroller(Context context) {
		scroller = new Scroller(context);
	}

	/**
	 * Returns false once the animation has ended; while it returns true, the current position has
	 * just been updated.
	 */
	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

}
