/*
 * A photo viewer whose init hook tears down the owning DynamicListAdapter's preview overlay. In
 * layout mode 1 it first detaches the overlay view from the overlay layout, if that layout exists.
 * It then broadcasts a back-press intercept event carrying canBack set to true. Last, it clears
 * the adapter's overlay layout and preview dialog references.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.PhotoViewerBase;

import java.util.ArrayList;

public final class AudioPlayListener extends PhotoViewerBase {
    final DynamicListAdapter owner;

    final ArrayList tabs;
    final int tabIndex;
    final ArrayList pages;

    AudioPlayListener(DynamicListAdapter owner, ArrayList tabs, int tabIndex, ArrayList pages,
                      ArrayList photos, RelativeLayout parent, Context context,
                      int options, int target, ArrayList thumbView, String prevRect) {
        super(photos, parent, context, options, target, thumbView, prevRect);
        this.owner = owner;
        this.tabs = tabs;
        this.tabIndex = tabIndex;
        this.pages = pages;
    }

    @Override
    protected void onInit() {
        // The overlay view is detached only in layout mode 1, and a null overlay layout skips the
        // removal.
        if (DynamicListAdapter.getLayoutMode(owner) == 1) {
            FrameLayout layout = DynamicListAdapter.getOverlayLayout(owner);
            if (layout != null) {
                layout.removeView(DynamicListAdapter.getOverlayView(owner));
            }
        }

        // The bundle tells receivers of the intercept action that back navigation is allowed
        // again.
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", true);
        BroadcastHelper.getInstance().sendBroadcast("action_intercept_press_back", 1048581, bundle);
        // Both references are cleared after the broadcast, so the adapter holds no viewer or
        // overlay once this viewer has started.
        DynamicListAdapter.setOverlayLayout(owner, (RelativeLayout) null);
        DynamicListAdapter.setPreviewDialog(owner, (PhotoViewerBase) null);
    }
}
