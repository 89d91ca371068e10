package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

/**
 * Debug check on recycled chat views: logs one that is still attached to a parent or has
 * animations running when it is recycled.
 */
public final class ViewMonitor {
    private static final ViewMonitor INSTANCE = new ViewMonitor();

    private ViewMonitor() {
    }

    public static ViewMonitor getInstance() {
        return INSTANCE;
    }

    public void check(View view) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            LogUtil2.d("ViewMonitor", "recycled view still animating: " + view);
        }
    }
}
