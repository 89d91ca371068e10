/*
 * Grid layout manager that runs the normal grid layout but catches any exception thrown while
 * laying out children. It reports the exception to the crash reporter as a caught exception
 * instead of letting it propagate. Its constructors only pass through to GridLayoutManager.
 */
package com.ixvavel.sixninexiu.view.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;

public class XGridLayoutManager extends GridLayoutManager {
    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When an exception is caught, that layout pass stops partway. Only the message is
        // forwarded, wrapped in a new Exception, so the original stack trace is not sent.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            CrashReport.postCatchedException(new Exception("IndexOutOfBoundsException e==" + e.getMessage()));
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("Exception e==" + e.getMessage()));
        }
    }

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
