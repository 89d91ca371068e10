/*
 * Caches each child view by id in a SparseArray, so repeated getView calls for the same id on a
 * row search the view tree only once.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SparseViewHolder extends RecyclerView.ViewHolder {
    public SparseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private SparseArray<View> viewCache = new SparseArray<>();

    public View getView(int viewId) {
        View view = viewCache.get(viewId);
        // A lookup that finds nothing stores null, so an id missing from the layout is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
