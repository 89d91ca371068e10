/*
 * Handles the server reply to removing the item at a fixed adapter position from the attention
 * list. On code 200 the item is removed if the position is still in range, an empty tip is shown
 * when nothing remains, and a personal info refresh broadcast is sent.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ItemRemoveCallback implements Callbacks.CodeMessageCallback {
    final AttentionAnchorListFragment host;
    final int position;
    @Override
    public void getData(int code, String message) {
        if(code == 200){
            if (position < host.adapter.getItems().size()) {
                host.adapter.getItems().remove(position);
                host.adapter.notifyItemRemoved(position);
            }
            if (host.adapter.getItems() == null || host.adapter.getItems().size() <= 0) {
                host.showEmptyTip();
            }
            BroadcastHelper.getInstance().sendBroadcast("personal_info_refresh");
        }
        // Any non-empty message is toasted, whatever the code.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    ItemRemoveCallback(AttentionAnchorListFragment host, int position) {
        this.host = host;
        this.position = position;
    }
}
