/*
 * Pager-style snap helper whose fling target positions still come from PagerSnapHelper. It hands
 * the choice of snap view and the snap distance to a GravityHelper built from the constructor's
 * gravity, snapToEnd flag and optional listener. Only a plain LinearLayoutManager is accepted at
 * attach time.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class GravityPagerSnapHelper extends PagerSnapHelper {
    private GravityHelper helper;

    public GravityPagerSnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravityPagerSnapHelper(int gravity, boolean snapToEnd) {
        this(gravity, snapToEnd, null);
    }

    public GravityPagerSnapHelper(int gravity,
                                  boolean snapToEnd,
                                  GravitySnapHelper.OnSnapPositionChangeListener listener) {
        helper = new GravityHelper(gravity, snapToEnd, listener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        // GridLayoutManager has to be rejected explicitly because it extends LinearLayoutManager.
        // A null RecyclerView skips the check, so detaching still works.
        if (recyclerView != null && (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView"
                    + " with a LinearLayoutManager");
        }
        // The helper must run first: it clears any existing fling listener and computes the RTL
        // flag before the superclass installs its own callbacks.
        helper.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return helper.findSnapView(layoutManager);
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                   @NonNull View targetView) {
        // Always returns a two-element array, with 0 for any axis the manager cannot scroll.
        return helper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }


    /**
     * @param snapToEnd whether to still snap to the edge item once the list is scrolled to its end
     */
    public void setSnapToEnd(boolean snapToEnd) {
        helper.setSnapToEnd(snapToEnd);
    }
}
