package com.ixvavel.sixninexiu.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item tap and long-press listener under the name the profile editor uses; see
 * OnRecyclerItemClickListener.
 */
public abstract class RecyclerItemTouchListener extends OnRecyclerItemClickListener {

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
