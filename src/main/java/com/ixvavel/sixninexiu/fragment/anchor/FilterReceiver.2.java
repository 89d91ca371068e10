/*
 * Reloads its host's list when a local broadcast carries action receiver_anchor_filter or
 * receiver_user_filter together with the extra which_tab equal to 4.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

class FilterReceiver extends BroadcastReceiver {
    final AnchorListFragment4 host;

    FilterReceiver(AnchorListFragment4 host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle data = intent.getExtras();
        if (data != null) {
            // Bundle.getInt returns 0 for a missing key, so an intent without which_tab is
            // ignored, as is one with no extras.
            int whichTab = data.getInt("which_tab");
            if (4 == whichTab) {
                if (TextUtils.equals("receiver_anchor_filter", action) || TextUtils.equals("receiver_user_filter", action)) {
                    if (host.refreshLayout != null) {
                        host.onRefresh(host.refreshLayout);
                    }
                }

            }
        }
    }
}
