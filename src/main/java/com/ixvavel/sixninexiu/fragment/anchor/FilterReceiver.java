/*
 * Reloads an AnchorListFragment3 when a broadcast has action receiver_anchor_filter or
 * receiver_user_filter and carries a which_tab extra equal to 3. The reload goes through
 * host.onRefresh and is skipped while the host's refreshLayout is null.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

// Broadcast receiver for anchor filter updates
class FilterReceiver extends BroadcastReceiver {

    final AnchorListFragment3 host;

    FilterReceiver(AnchorListFragment3 host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle data = intent.getExtras();
        if (data != null) {
            // getInt gives 0 for a missing key, so an intent without which_tab is ignored, like
            // one meant for another tab.
            int tabIndex = data.getInt("which_tab");
            if (3 == tabIndex) {
                if (TextUtils.equals("receiver_anchor_filter", action) ||
                        TextUtils.equals("receiver_user_filter", action)) {
                    if (host.refreshLayout != null) {
                        host.onRefresh(host.refreshLayout);
                    }
                }
            }
        }
    }
}
