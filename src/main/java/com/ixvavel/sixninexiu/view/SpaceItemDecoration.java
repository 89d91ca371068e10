package com.ixvavel.sixninexiu.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around list or grid items: space px between items; with a span count, items of
 * a grid of that many columns share the row width evenly.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int space) {
        this(1, space);
    }

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = Math.max(1, spanCount);
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = space * column / spanCount;
        outRect.right = space - space * (column + 1) / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
