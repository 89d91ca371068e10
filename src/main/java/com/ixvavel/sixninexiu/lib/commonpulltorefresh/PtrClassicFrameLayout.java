/*
 * Pull-to-refresh layout that installs a plain ProgressBar as its header when constructed.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * PtrFrameLayout with a spinner header shown while pulling and refreshing.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Half the trigger distance: with 60dp and density 2, triggerPx is 120 and the spinner is
        // 60 by 60 px, which moveTo centres in the 120 px gap.
        int size = getTriggerDistance() / 2;
        setHeaderView(new ProgressBar(context), new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }
}
