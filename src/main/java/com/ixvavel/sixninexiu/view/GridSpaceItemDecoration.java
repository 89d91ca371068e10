/*
 * Splits columnSpace across each cell's left and right offsets by column, so every cell loses the
 * same width and each gap between neighbouring cells totals columnSpace.
 */
package com.ixvavel.sixninexiu.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: columnSpace px between columns, rowSpace px between rows,
 * none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int rowSpace, int columnSpace) {
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a GridLayoutManager is treated as a single column.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and columnSpace 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0. Each cell loses 20, and each gap is 30.
        outRect.left = columnSpace * column / spanCount;
        outRect.right = columnSpace - columnSpace * (column + 1) / spanCount;
        // Cells from index spanCount on get rowSpace above them, so the first row sits flush with
        // the top.
        outRect.top = position >= spanCount ? rowSpace : 0;
    }
}
