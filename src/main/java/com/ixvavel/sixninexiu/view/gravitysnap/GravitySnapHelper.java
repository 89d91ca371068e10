/*
 * LinearSnapHelper subclass that hands the choice of snap view and the snap distance to a
 * GravityHelper. Items therefore line up with the start, end, top or bottom edge instead of the
 * centre. Unlike the pager variant, it accepts any layout manager at attach time; GravityHelper
 * then finds snap views only for LinearLayoutManager, grids included.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the items of a RecyclerView with a {@link androidx.recyclerview.widget.LinearLayoutManager}
 * according to the gravity provided.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private GravityHelper helper;

    /**
     * Receives the adapter position chosen after a snap settles, and it is called only with
     * positions other than -1.
     */
    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int position);
    }

    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravitySnapHelper(int gravity, boolean snapToEnd) {
        this(gravity, snapToEnd, null);
    }

    public GravitySnapHelper(int gravity,
                             boolean snapToEnd,
                             GravitySnapHelper.OnSnapPositionChangeListener listener) {
        helper = new GravityHelper(gravity, snapToEnd, listener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        // Order matters: the helper clears any existing fling listener before LinearSnapHelper
        // installs its own, which it would otherwise refuse.
        helper.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return helper.findSnapView(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                   @NonNull View targetView) {
        return helper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }


    /**
     * @param snapToEnd whether to still snap to the edge item once the list is scrolled to its end
     */
    public void setSnapToEnd(boolean snapToEnd) {
        helper.setSnapToEnd(snapToEnd);
    }

}
