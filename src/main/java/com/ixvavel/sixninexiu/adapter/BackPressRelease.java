/*
 * Runs as a PhotoViewerBase set up for a DynamicFeedAdapter, and reaches that adapter's state only
 * through its static accessors. In onInit it takes the adapter's root layout out of the content
 * container when the page mode is 1. It then broadcasts a back-press interception event and drops
 * the adapter's stored root layout and audio player.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.PhotoViewerBase;

import java.util.ArrayList;

public final class BackPressRelease extends PhotoViewerBase {
    final DynamicFeedAdapter owner;
    final ArrayList itemsList;
    final int position;
    final ArrayList extraList;

    BackPressRelease(
            DynamicFeedAdapter owner, ArrayList itemsList, int position, ArrayList extraList, ArrayList data, RelativeLayout parent, Context context, int state, int number, ArrayList itemInfos, String  t) {
        // The last seven arguments go unchanged to PhotoViewerBase; the first four are only kept
        // in fields here.
        super(data, parent, context, state, number, itemInfos, t);
        this.owner = owner;
        this.itemsList = itemsList;
        this.position = position;
        this.extraList = extraList;
    }

    @Override
    protected void onInit() {
        if (DynamicFeedAdapter.getPageMode(owner) == 1) {
            FrameLayout layout = DynamicFeedAdapter.getContentContainer(owner);
            if (layout != null) {
                layout.removeView(DynamicFeedAdapter.getRootLayout(owner));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", true);
        BroadcastHelper.getInstance().sendBroadcast("action_intercept_press_back", 1048581, bundle);
        DynamicFeedAdapter.setRootLayout(owner, (RelativeLayout) null);
        DynamicFeedAdapter.setAudioPlayer(owner, (PhotoViewerBase) null);
    }

}
