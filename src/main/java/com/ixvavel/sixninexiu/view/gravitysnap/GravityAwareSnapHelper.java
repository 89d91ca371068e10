/*
 * Edge snapping for horizontal lists: findSnapView picks the item to bring to the start or end
 * edge, and calculateDistanceToFinalSnap gives the scroll needed to put it there. Both measure
 * through one cached horizontal OrientationHelper. Vertical scrolling, and for findSnapView a
 * manager that isn't a LinearLayoutManager, fall back to LinearSnapHelper.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with the start (Gravity.START) or end
 * (Gravity.END) edge instead of the centre; any other gravity snaps to the centre.
 */
public class GravityAwareSnapHelper extends LinearSnapHelper {
    private final int gravity;
    private OrientationHelper horizontalHelper;

    public GravityAwareSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!isEdgeGravity() || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        int[] out = new int[2];
        // Only x is set; y stays 0. For START, with the item's decorated start at 40 px and start
        // padding 16 px, the result is 24, which scrolls the item flush with the padded edge. A
        // negative value scrolls the other way.
        out[0] = gravity == Gravity.END
                ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!isEdgeGravity() || !(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        int position = gravity == Gravity.END
                ? manager.findFirstCompletelyVisibleItemPosition()
                : manager.findLastCompletelyVisibleItemPosition();
        // At the far end of the list nothing more can move into place.
        if (position == RecyclerView.NO_POSITION
                || (gravity != Gravity.END && position == manager.getItemCount() - 1)
                || (gravity == Gravity.END && position == 0)) {
            return null;
        }
        // The candidate is the item partly cut off at the snap edge.
        int first = gravity == Gravity.END ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        View child = manager.findViewByPosition(first);
        if (child == null) {
            return null;
        }
        // For START, take an item 100 px wide. With its decorated end at 60, at least half of it
        // shows, so it is snapped back into view. With its end at 30 the next item is used. END
        // measures the space from the item's start to the total space in the same way.
        boolean mostlyShown = gravity == Gravity.END
                ? helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2
                : helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2;
        if (mostlyShown) {
            return child;
        }
        // If that neighbour isn't laid out, this returns null and no snap happens.
        return manager.findViewByPosition(gravity == Gravity.END ? first - 1 : first + 1);
    }

    private boolean isEdgeGravity() {
        return gravity == Gravity.START || gravity == Gravity.END;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The cached helper is rebuilt when a different layout manager is passed in.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
