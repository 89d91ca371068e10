/*
 * A RecyclerView subclass that adds no behaviour of its own: both constructors only pass their
 * arguments on, so callers attach the layout manager, adapter and group decoration themselves.
 */
package com.ixvavel.sixninexiu.view.decoration;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the grouped friend lists, drawn with a GroupItemDecoration.
 */
public class DecorationRecyclerView extends RecyclerView {

    public DecorationRecyclerView(Context context) {
        super(context);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
