/*
 * Item decoration that puts spacing above every item except the one at adapter position 0, so the
 * list has gaps between items but none before the first.
 */
package com.ixvavel.sixninexiu.view.RecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TopSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view that has no adapter position, and such a
        // view also gets the top spacing.
        if (itemPosition != 0) {
            outRect.top = spacing;
        }
    }
}
