/*
 * Handles the save result for FriendListFragment's selection. The saving dialog is dismissed first
 * on every result. A code 200 broadcasts a voice setting refresh and closes the screen, and other
 * codes show the server message.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class VoiceSettingCallback implements Callbacks.CodeMessageCallback {
    final FriendListFragment fragment;

    VoiceSettingCallback(FriendListFragment owner) {
        fragment = owner;
    }

    @Override
    public void getData(int code, String message) {
        fragment.dismissSavingDialog();
        if (code == 200) {
            if (fragment.getActivity() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            // The position extra is 3 for "allowPart", 4 for "notAllowPart", and left out for any
            // other showType.
            if (TextUtils.equals(fragment.showType, "allowPart")) {
                bundle.putInt("position", 3);
            }
            if (TextUtils.equals(fragment.showType, "notAllowPart")) {
                bundle.putInt("position", 4);
            }
            BroadcastHelper.getInstance().sendBroadcast("action_voicesetting_refersh", bundle);
            fragment.getActivity().finish();
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }
}
