/*
 * Lets a RecyclerView leave off-axis drags to its children instead of taking every move past the
 * touch slop. On each down, onInterceptTouchEvent records the tracked pointer and its start point.
 * On a move, while the list is not yet dragging, it intercepts only when travel along a scrollable
 * axis passes mTouchSlop. For a single-axis layout, that travel must also be at least the travel
 * on the other axis. setScrollingTouchSlop keeps mTouchSlop matched to the slop RecyclerView
 * itself uses.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以水平和垂直滚动的RecyclerView
 */

public class BetterRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;

    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mInitialTouchX, mInitialTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 12.6 becomes 13.
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);

                return super.onInterceptTouchEvent(e);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly landed finger becomes the tracked pointer and resets the start point, so
                // movement is measured from where it touched down.
                mScrollPointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);

                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is missing from this event, e.g. after it lifted while
                // another finger stays down, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);

                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;

                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // Example for a vertical-only list with slop 8: dx 20 and dy 6 fail both
                    // tests, so the child keeps the drag; dx 4 and dy 12 pass the vertical test,
                    // so RecyclerView decides. When both axes scroll, travel over the slop on
                    // either axis is enough.
                    boolean startScroll = (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically))
                            || (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally));

                    return startScroll && super.onInterceptTouchEvent(e);
                }
            }

            // A move while already dragging has no break above and falls through to here, so
            // RecyclerView keeps the drag it owns.
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            // Other slop constants leave mTouchSlop unchanged.
            default:
                break;
        }
    }
}
