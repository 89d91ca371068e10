/*
 * Handles the reply to removing the entry at position from UserAttentionFragment's list: on code
 * 200 it drops that row, shows the empty state when nothing is left and broadcasts
 * personal_info_refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

class RemoveItemCallback implements Callbacks.CodeMessageCallback {
    final UserAttentionFragment owner;
    final int position;

    RemoveItemCallback(UserAttentionFragment obj, int param) {
        owner = obj;
        position = param;
    }

    public void getData(int code, String message)
    {
        if (200 == code)
        {
            owner.page = 0;
            // position must still point at the same row; the item is removed from the list before
            // notifyItemRemoved so the adapter reports the new size.
            owner.adapter.getItems().remove(position);
            owner.adapter.notifyItemRemoved(position);
            List list = owner.adapter.getItems();
            if ((list == null) || (owner.adapter.getItems().size() <= 0)) {
                owner.showEmptyState();
            }
            BroadcastHelper.getInstance().sendBroadcast("personal_info_refresh");
        }
        // The server message is toasted for any code, success or not, whenever it is non-empty.
        boolean bool = TextUtils.isEmpty(message);
        if (!bool) {
            ToastUtils.showToast(message);
        }
    }
}
