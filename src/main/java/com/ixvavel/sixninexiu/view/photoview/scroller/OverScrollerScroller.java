/*
 * Adapts the platform OverScroller to the ScrollerBase interface, so flings can run past the
 * min/max bounds by the given over-scroll distances before settling back inside them.
 */
package com.ixvavel.sixninexiu.view.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * 兼容新版Over Scroller
 *
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerScroller extends ScrollerBase {

	protected final OverScroller scroller;
	private boolean needsRestart = false;

	public OverScrollerScroller(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		// When needsRestart is set, one extra step is taken and discarded and the flag is cleared,
		// before the step whose result is returned.
		if (needsRestart) {
			scroller.computeScrollOffset();
			needsRestart = false;
		}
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
		// overX and overY are the extra pixels allowed beyond each axis's bounds.
		scroller
				.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
						maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

}
