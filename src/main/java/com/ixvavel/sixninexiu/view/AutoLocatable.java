package com.ixvavel.sixninexiu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that AutoHorizontalView can size: it hands out the item view to resize and is told
 * the item width on each bind.
 */
public interface AutoLocatable {
    View getItemView();

    void onBindItem(boolean selected, int position, RecyclerView.ViewHolder holder, int itemWidth);
}
