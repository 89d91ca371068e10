/*
 * Wraps one row's view and caches its children by id, so binding the same row again skips
 * findViewById.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of RecyclerBaseAdapter: looks each child view up once and keeps it.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A stored null reads as a miss, so an id not present in the row is looked up again on every
     * call and returns null each time.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
