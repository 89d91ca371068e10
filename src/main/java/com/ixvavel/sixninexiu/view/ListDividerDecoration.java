/*
 * getItemOffsets reserves the divider's thickness after each item that gets one, and onDraw paints
 * the drawable into that space from the child's bottom or right edge. Both go through hasDivider
 * and size(), so the reserved space and the drawing agree. Until setDrawable is called, size() is
 * 0 and onDraw returns at once, so the list has no gaps and no dividers.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawable under each item of a vertical list (or after each item of a horizontal one),
 * inset by the given paddings in px; under the last item only when showLast is set. A divider
 * without its own size is 1 px thick.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean showLast;
    /**
     * paddingLeft and paddingRight only inset vertical-list dividers; paddingTop and paddingBottom
     * only inset horizontal-list ones.
     */
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;
    private Drawable drawable;

    /** orientation 1 is vertical (RecyclerView.VERTICAL), 0 horizontal. */
    public ListDividerDecoration(Context context, int orientation, boolean showLast,
                                 int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.orientation = orientation;
        this.showLast = showLast;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }

    private int size() {
        if (drawable == null) {
            return 0;
        }
        int size = orientation == RecyclerView.VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and that
        // becomes 1 px here.
        return size > 0 ? size : 1;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Example with 5 items and showLast false: positions 0 to 3 get a divider and position 4
        // does not. Without an adapter, every item gets one.
        return showLast || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = size();
        } else {
            outRect.right = size();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The divider starts at the child's bottom edge, inside the offset that
                // getItemOffsets added below it.
                int top = child.getBottom();
                // The divider spans the list's content width, narrowed by the list's own padding
                // plus paddingLeft and paddingRight.
                drawable.setBounds(parent.getPaddingLeft() + paddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - paddingRight, top + size());
            } else {
                // The horizontal case mirrors the vertical one: the divider starts at the child's
                // right edge and spans the content height less paddingTop and paddingBottom.
                int left = child.getRight();
                drawable.setBounds(left, parent.getPaddingTop() + paddingTop, left + size(),
                        parent.getHeight() - parent.getPaddingBottom() - paddingBottom);
            }
            drawable.draw(c);
        }
    }
}
