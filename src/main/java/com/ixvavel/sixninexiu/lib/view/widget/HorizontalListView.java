/*
 * The view keeps no scrolled-out views. Every layout pass removes all children, builds every item
 * again from the adapter, gives each its natural width at the full view height, and places them in
 * a row shifted left by offsetX. Dragging changes offsetX, clamped by the content width found in
 * the last layout, and requests a new layout. Adapter changes and a new adapter also request a
 * layout.
 */
package com.ixvavel.sixninexiu.lib.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A ListAdapter's items in one row, scrolled sideways by dragging; a tap on an item goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Only onChanged is handled, so an invalidated adapter keeps its items until the next layout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };
    private final GestureDetector gestures;
    private ListAdapter adapter;
    private int offsetX;
    private int contentWidth;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                int max = Math.max(0, contentWidth - getWidth());
                offsetX = Math.max(0, Math.min(max, offsetX + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only x is tested. Child i is adapter position i because layout adds items in
                // order from 0.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to its left edge.
        offsetX = 0;
        requestLayout();
    }

    /**
     * No selection is kept: no view is reported as selected and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // removeAllViewsInLayout avoids starting another layout request while this layout is
        // running.
        removeAllViewsInLayout();
        int height = bottom - top;
        int x = -offsetX;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // convertView is null, so each item view is built anew on every pass.
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            // An UNSPECIFIED width lets each item take its natural width, while the height is
            // fixed to the view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // x started at -offsetX, so adding offsetX back gives the total width of all items, which
        // onScroll uses as its limit.
        contentWidth = x + offsetX;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, which handles both dragging and taps.
        return gestures.onTouchEvent(event);
    }
}
