/*
 * Confirm callback that opens the store page. On confirm it starts SubPageActivity with
 * StoreParentFragment given as the fragment class extra. Cancel does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;

class OpenStoreConfirmListener implements AppUtils.ConfirmCallback {
    final BroadcastInputPanel panel;

    OpenStoreConfirmListener(BroadcastInputPanel broadcastinputpanel) {
        panel = broadcastinputpanel;
    }

    @Override
    public void cancle() {
    }

    @Override
    public void confirm(String password) {
        // When the panel's context is the live-room activity, its isStopPlay flag is set to false
        // before the store opens.
        if (panel.mContext instanceof MBLiveRoomActivity) {
            ((MBLiveRoomActivity) panel.mContext)
                    .isStopPlay = false;
        }
        Intent intent = new Intent(panel.mContext, SubPageActivity.class);
        // A Class object is Serializable, so it can travel as an Intent extra.
        intent.putExtra("CLASSFRAMENT", StoreParentFragment.class);
        panel.mContext.startActivity(intent);
    }
}
