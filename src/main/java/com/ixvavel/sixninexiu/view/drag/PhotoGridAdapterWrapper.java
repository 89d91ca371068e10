/*
 * ItemTouchHelper takes the four drag directions and no swipe from getMovementFlags, then calls
 * onMove for each step. onMove checks both positions against the first movable index and
 * limitIndex, rotates the adapter's list and notifies it. Long-press drag is off, so a drag begins
 * only through an explicit startDrag.
 */
package com.ixvavel.sixninexiu.view.drag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for a photo grid. Photos move among the slots before the limit index (the "add"
 * slot or the last photo slot); with a head view the first slot (the avatar) stays in place.
 */
public class PhotoGridAdapterWrapper extends ItemTouchHelper.Callback {
    private final BaseRecyclerAdapter<?> adapter;
    private final View headView;
    /**
     * MAX_VALUE until a setter runs, so at first only the item count bounds a drag.
     */
    private int limitIndex = Integer.MAX_VALUE;

    public PhotoGridAdapterWrapper(BaseRecyclerAdapter<?> adapter, View headView) {
        this.adapter = adapter;
        this.headView = headView;
    }

    /** Slots from this index on take no dragged photo. */
    public void setMaxDragIndex(int index) {
        this.limitIndex = index;
    }

    /**
     * This, setLastPosition and updateLastIndex all set the same limit as setMaxDragIndex.
     */
    public void setLastPhotoIndex(int index) {
        setMaxDragIndex(index);
    }

    public void setLastPosition(int index) {
        setMaxDragIndex(index);
    }

    public void updateLastIndex(int index) {
        setMaxDragIndex(index);
    }

    /**
     * With a head view, position 0 can neither move nor be moved onto.
     */
    private int firstIndex() {
        return headView != null ? 1 : 0;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<?> items = adapter.getItems();
        // A move is refused if either end lies before the first movable slot, at or past the
        // limit, or past the list. For example, limit 4 with a head view allows positions 1 to 3.
        if (from < firstIndex() || to < firstIndex() || from >= limitIndex || to >= limitIndex
                || from >= items.size() || to >= items.size()) {
            return false;
        }
        // Adjacent swaps shift the items in between, so dragging from 1 to 3 turns A,B,C,D into
        // A,C,D,B.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
