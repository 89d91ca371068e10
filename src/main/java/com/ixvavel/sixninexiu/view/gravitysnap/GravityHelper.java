/*
 * Holds the snapping logic shared by the gravity snap helpers for a LinearLayoutManager, grids
 * included. It picks the view to snap to at the start, end, top or bottom edge, computes the pixel
 * distance that lines that view up with the padded edge, and reports the settled position to an
 * optional listener. findSnapView records in pendingSnap whether it found a target, and
 * GravityScrollListener reads and clears that flag to decide when to call snapListener.
 * Right-to-left layouts swap start and end in both the view choice and the distance math.
 * attachToRecyclerView must run before the owning snap helper attaches.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

class GravityHelper {

    /**
     * Each helper is created on first use for the layout manager passed in at that time. It is
     * reused afterwards, even when a later call passes a different manager.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;
    /**
     * Only attachToRecyclerView sets this, and only for START or END gravity on API 17 and above.
     * Otherwise it keeps its earlier value, which starts as false.
     */
    private boolean isRtl; //Right to left direction
    private int gravity;
    /**
     * When true, the edge item is still snapped to after the list has reached its end. When false,
     * no snap happens there.
     */
    private boolean snapToEnd;
    GravitySnapHelper.OnSnapPositionChangeListener snapListener;
    /**
     * findSnapView sets this. The scroll listener clears it when scrolling starts to settle and
     * after it reports a position.
     */
    boolean pendingSnap;

    /**
     * Registered on the RecyclerView only when a snapListener was supplied.
     */
    private RecyclerView.OnScrollListener scrollListener = new GravityScrollListener(this);

    public GravityHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravityHelper(int gravity, GravitySnapHelper.OnSnapPositionChangeListener listener) {
        this(gravity, false, listener);
    }

    public GravityHelper(int gravity, boolean snapToEnd,
                         GravitySnapHelper.OnSnapPositionChangeListener listener) {

        // Exactly one of the four constants is accepted. Combined values such as START | TOP, and
        // LEFT or RIGHT, throw.
        if (gravity != Gravity.START && gravity != Gravity.END
                && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END"
                    + " | BOTTOM | TOP constants");
        }
        this.snapToEnd = snapToEnd;
        this.gravity = gravity;
        this.snapListener = listener;
    }


    /**
     * Prepares the given RecyclerView: clears its fling listener, determines the layout
     * direction (LTR / RTL) when gravity is START / END, and adds the scroll listener
     * if a snap listener was provided.
     *
     * @param recyclerView the RecyclerView to prepare, or {@code null} to do nothing
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // SnapHelper refuses a RecyclerView that already has a fling listener, so clearing it
            // here lets the owning helper's own attach install itself afterwards.
            recyclerView.setOnFlingListener(null);

            if (gravity == Gravity.START || gravity == Gravity.END) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isRtl = (recyclerView.getContext().getResources().getConfiguration()
                            .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
                }
            }
            if (snapListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    private View findStartView(RecyclerView.LayoutManager manager,
                               OrientationHelper helper) {
        // Grids are included because GridLayoutManager extends LinearLayoutManager. Any other
        // manager gets null.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) manager;
            int firstVisiblePosition = llm.findFirstVisibleItemPosition();
            // The expression equals the span count, so stepping past the first item skips a whole
            // row. With 3 spans, position 0 steps to 3; a plain linear list steps by 1.
            int counter = manager instanceof GridLayoutManager
                    ? ((GridLayoutManager) manager).getSpanCount() - 1 + 1 : 1;
            if (firstVisiblePosition == -1) {
                return null;
            }

            View child = manager.findViewByPosition(firstVisiblePosition);
            float start;
            float visibleWidth;
            // visibleWidth is how much of the first item shows inside the list. In RTL it is the
            // distance from the item's decorated start to the far edge; in LTR it is the item's
            // decorated end. An LTR end of 30 with a measurement of 100 gives a ratio of 0.3.
            if (isRtl) {
                float end = helper.getTotalSpace() - helper.getDecoratedStart(child);
                visibleWidth = end;
                start = helper.getDecoratedMeasurement(child);
            } else {
                visibleWidth = helper.getDecoratedEnd(child);
                start = helper.getDecoratedMeasurement(child);
            }
            float visibleRatio = visibleWidth / start;
            //Once the last item is completely visible, only snap if snapToEnd is set.
            boolean isLastVisisble = llm.findLastCompletelyVisibleItemPosition()
                    == manager.getItemCount() - 1;

            // An item that is more than half visible wins. In the 0.3 example the first item is
            // skipped and the view one step (one row in grids) further on is returned, which is
            // null if that view is not laid out.
            if (visibleRatio > 0.5F && !isLastVisisble) {
                return child;
            } else if (snapToEnd && isLastVisisble) {
                return child;
            } else if (isLastVisisble) {
                return null;
            } else {
                return manager.findViewByPosition(firstVisiblePosition + counter);
            }
        }

        return null;
    }

    /**
     * Returns {x, y} pixel deltas to scroll, with 0 for any axis the manager cannot scroll.
     * Horizontally only START lines up with the start edge, and vertically only TOP does; every
     * other gravity lines up with the end. A decorated start of 40 with start padding 16 gives 24.
     */
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager manager, @NonNull View targetView) {
        int[] out = new int[2];
        if (manager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(manager), false);
            } else { //gravity == Gravity.END || gravity == Gravity.TOP || gravity == Gravity.BOTTOM
                out[0] = distanceToEnd(targetView, getHorizontalHelper(manager), false);
            }
        } else {
            out[0] = 0;
        }

        if (manager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(manager), false);
            } else { //gravity == Gravity.BOTTOM || gravity == Gravity.START || gravity == Gravity.END
                out[1] = distanceToEnd(targetView, getVerticalHelper(manager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Non-linear managers, and find methods that return no view, yield null. That leaves
     * pendingSnap false, so no position is reported.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view;
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                view = findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                view = findEndView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                view = findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                view = findEndView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                view = null;
            }
        } else {
            view = null;
        }

        pendingSnap = view != null;
        return view;
    }

    /**
     * Returns the first completely visible position for START or TOP and the last for END or
     * BOTTOM. LinearLayoutManager returns -1 when no item is fully visible, and the scroll
     * listener skips that value.
     */
    int findTargetSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }
        int targetPos;
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            targetPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            targetPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
        return targetPos;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager manager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(manager);
        }
        return verticalHelper;
    }

    /**
     * @param snapToEnd whether to still snap to the edge item once the list is scrolled to its end
     */
    public void setSnapToEnd(boolean snapToEnd) {
        this.snapToEnd = snapToEnd;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager manager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(manager);
        }
        return horizontalHelper;
    }

    /**
     * In RTL the first call hands off to distanceToStart with fromEnd true, which computes
     * directly. The flag stops the two methods from calling each other forever.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (isRtl && !fromEnd) {
            return distanceToStart(targetView, helper, true);
        } else {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    /**
     * Mirror of distanceToEnd: fromEnd true means the RTL swap has already happened.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (isRtl && !fromEnd) {
            return distanceToEnd(targetView, helper, true);
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    /**
     * Mirror of findStartView for the last visible item, which is kept when more than half of it
     * shows. In LTR, a total space of 1080, decorated start of 1000 and measurement of 100 give 80
     * / 100 = 0.8. Otherwise the view one step (one row in grids) earlier is used.
     */
    private View findEndView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            View child;
            LinearLayoutManager llm = (LinearLayoutManager) manager;

            int lastVisiblePosition = llm.findLastVisibleItemPosition();
            int counter = manager instanceof GridLayoutManager
                    ? ((GridLayoutManager) manager).getSpanCount() - 1 + 1 : 1;
            if (lastVisiblePosition == -1) {
                return null;
            }

            child = manager.findViewByPosition(lastVisiblePosition);

            float start;
            float visibleWidth;
            if (isRtl) {
                visibleWidth = helper.getDecoratedEnd(child);
                start = helper.getDecoratedMeasurement(child);
            } else {
                float end = helper.getTotalSpace() - helper.getDecoratedStart(child);
                visibleWidth = end;
                start = helper.getDecoratedMeasurement(child);
            }

            float visibleRatio = visibleWidth / start;

            //Once the first item is completely visible, only snap if snapToEnd is set.
            boolean isLastVisisble = llm.findFirstCompletelyVisibleItemPosition() == 0;
            // Here the flag is true when item 0 is completely visible, so the end-side search
            // returns no view at the list's start unless snapToEnd is set.
            if (visibleRatio > 0.5F && !isLastVisisble) {
                return child;
            } else if (snapToEnd && isLastVisisble) {
                return child;
            } else if (isLastVisisble) {
                return null;
            } else {
                return manager.findViewByPosition(lastVisiblePosition - counter);
            }
        }

        return null;
    }
}
