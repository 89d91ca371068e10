/*
 * Claims every touch gesture for the list from its start, whatever its direction, by asking its
 * parent chain not to intercept.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside a ViewPager: keeps the pager from taking its horizontal drags.
 */
public class VpgRecyclerView extends RecyclerView {

    public VpgRecyclerView(Context context) {
        super(context);
    }

    public VpgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ViewGroup clears the disallow flag when a new gesture starts, so the request is repeated
        // on each ACTION_DOWN.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
