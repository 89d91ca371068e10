/*
 * Handles the server reply to an add-friend request: code 200 broadcasts the addition and closes
 * the host activity, and any returned message is then shown as a toast.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class AddFriendResultCallback implements Callbacks.CodeMessageCallback {

    private final NewFriendListFragment fragment;

    AddFriendResultCallback(NewFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int code, String error_msg) {
        if (code == 200) {
            Bundle bundle = new Bundle();
            bundle.putInt("is_add", 1);
            BroadcastHelper.getInstance().sendBroadcast("action_friend_search_add_wait", 1048581, bundle);
            // The activity may already be detached or closing, so finish is skipped in those
            // cases.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().finish();
            }
        }

        // This check runs for every code, so a successful reply that carries a message also shows
        // a toast.
        if (!TextUtils.isEmpty(error_msg)) {
            ToastUtils.showToast(error_msg);
        }
    }
}
