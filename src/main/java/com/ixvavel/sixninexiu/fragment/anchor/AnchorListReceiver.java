package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Reloads AnchorListFragment (rank type 1) when a filter action arrives for tab 1; a missing
 * "which_tab" reads as 0 and is ignored.
 */
class AnchorListReceiver extends BroadcastReceiver {

    final AnchorListFragment host;

    AnchorListReceiver(AnchorListFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle data = intent.getExtras();
        if (data != null && 1 == data.getInt("which_tab")) {
            if (TextUtils.equals("receiver_anchor_filter", action) ||
                    TextUtils.equals("receiver_user_filter", action)) {
                if (host.refreshLayout != null) {
                    host.onRefresh(host.refreshLayout);
                }
            }
        }
    }
}
