/*
 * Subclasses PhotoViewerBase so that its onInit tears down the dynamic page's player overlay. All
 * constructor arguments after the first four go straight to the base class. onInit reads and
 * clears the adapter's state through static accessors on DynamicAdapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.PhotoViewerBase;

import java.util.ArrayList;

public final class OverlayCloser extends PhotoViewerBase {
    final DynamicAdapter adapter;

    final ArrayList list1;
    final int        index;
    final ArrayList  list2;

    OverlayCloser(final DynamicAdapter adapter, final ArrayList list1, final int index, final ArrayList list2, final ArrayList list, final RelativeLayout relativeLayout, final Context context, final int n, final int n2, final ArrayList list3, final String s) {
        super(list, relativeLayout, context, n, n2, list3, s);
        this.adapter = adapter;
        this.list1 = list1;
        this.index = index;
        this.list2 = list2;
    }

    @Override
    protected void onInit() {
        // The root layout is detached from the content frame only in page mode 1, and only when
        // that frame exists.
        if (DynamicAdapter.getPageMode(this.adapter) == 1) {
            final FrameLayout contentFrame = DynamicAdapter.getContentFrame(this.adapter);
            if (contentFrame != null) {
                contentFrame.removeView(DynamicAdapter.getRootLayout(this.adapter));
            }
        }
        final Bundle data = new Bundle();
        data.putBoolean("canBack", true);
        // Broadcasts the intercept-back action with canBack set to true, then clears the adapter's
        // root layout and player helper references, in that order.
        BroadcastHelper.getInstance().sendAction("action_intercept_press_back", 1048581, data);
        DynamicAdapter.setRootLayout(this.adapter, null);
        DynamicAdapter.setPlayerHelper(this.adapter, null);
    }
}
