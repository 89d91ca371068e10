package com.ixvavel.sixninexiu.view.photoview.scroller;

/**
 * Fling scroller used by the photo view, over Scroller or OverScroller.
 */
public abstract class ScrollerBase {

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);
}
