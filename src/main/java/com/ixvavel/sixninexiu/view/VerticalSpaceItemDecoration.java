/*
 * Item decoration that adds spacing pixels above and below RecyclerView items, so neighbours end
 * up two spacings apart (8 gives 16).
 */
package com.ixvavel.sixninexiu.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    public VerticalSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top is set only when the view's position is known (not -1); bottom is set in every case.
        if (parent.getChildPosition(view) != -1) {
            rect.top = spacing;
        }
        rect.bottom = spacing;
    }
}
