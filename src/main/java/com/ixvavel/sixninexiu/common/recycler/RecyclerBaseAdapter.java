/*
 * Base adapter for RecyclerView lists: it owns the item list and row creation, while subclasses
 * give the layout resource for each view type and fill each row from its item. Every row gets a
 * RecyclerViewHolder, whose cached child lookups make rebinding cheap.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one item type: subclasses give the row layout and bind each row from its item.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context context;

    private List<T> items;

    public RecyclerBaseAdapter(List<T> items, Context context) {
        // A null list becomes an empty one, so getItemCount never fails. The given list is kept by
        // reference, so callers that change it must notify the adapter themselves.
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
    }

    /**
     * Returns the live list; changes made through it show only after a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindItem(RecyclerViewHolder holder, int position, T item);
}
