/*
 * Measuring and layout apply the same wrapping rule to widths that include margins, so positions
 * match the measured size. Measuring wraps only when the width is bounded, while layout always
 * wraps against the actual width. Each reload throws away every tag and builds it again from the
 * adapter without reusing views. The adapter can set each tag's selected state by also
 * implementing TagSelectListener.
 */
package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Tags from a ListAdapter laid out left to right, wrapping onto new lines; rebuilt whenever the
 * adapter's data changes. Taps go to the OnTagSelectedListener.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Only onChanged is overridden, so an invalidated adapter leaves the current tags in place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };
    private ListAdapter adapter;
    private OnTagSelectedListener onTagClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter is unregistered first so its changes stop rebuilding this layout. A null
     * adapter leaves the layout empty after reload.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public void setOnTagClickListener(OnTagSelectedListener listener) {
        onTagClickListener = listener;
    }

    private void reload() {
        removeAllViews();
        // getCount is read on every pass, and a null adapter ends the loop before any tag is
        // built.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            // Adapters that don't implement TagSelectListener keep whatever selected state getView
            // gave the view.
            if (adapter instanceof TagSelectListener) {
                tag.setSelected(((TagSelectListener) adapter).isSelectedPosition(i));
            }
            // The listener field is read at tap time, so a listener set after the tags were built
            // still gets taps. The copied position is the adapter index.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagSelected(this, v, position);
                }
            });
            addView(tag);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Only MarginLayoutParams pass, and that is what widthOf and heightOf cast to. Other params go
     * through generateLayoutParams(LayoutParams) when a view is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private static int widthOf(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int heightOf(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Example: 100 px of free width and tag widths 40, 50 and 30. The running line width goes 40,
     * then 90, and 90 + 30 > 100 starts a new line. Width becomes 90, and the height adds the
     * first line's tallest tag. The lineWidth > 0 check puts a tag wider than maxWidth alone on
     * its own line instead of leaving an empty line before it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // No width or height is reported as used, so each tag may take the whole parent spec
            // less padding and its margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = widthOf(child);
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = w;
                lineHeight = heightOf(child);
            } else {
                lineWidth += w;
                lineHeight = Math.max(lineHeight, heightOf(child));
            }
        }
        // Closes the last line, which the loop never adds because only a wrap adds a line.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize keeps the wanted size within the parent's spec: it is capped under AT_MOST
        // and replaced under EXACTLY.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Uses the width actually given, r - l, and places each tag at its left and top margins inside
     * the slot that widthOf and heightOf reserve.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = widthOf(child);
            // The x > left-padding check keeps the first tag of a line from wrapping, matching the
            // lineWidth > 0 check in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, heightOf(child));
        }
    }
}
