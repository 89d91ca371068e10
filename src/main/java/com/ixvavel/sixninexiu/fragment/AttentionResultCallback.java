/*
 * Handles the reply to a follow request. On code 200 it hides the owner's fl_attention view and
 * broadcasts the owner's userId as text under a fixed action and code. Any non-empty message is
 * toasted whatever the code.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class AttentionResultCallback implements Callbacks.CodeMessageCallback {
    final PersonalInfoFragment owner;

    AttentionResultCallback(PersonalInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void getData(int code, String msg) {
        if (code == 200) {
            owner.fl_attention.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("followuid", String.valueOf(owner.userId));
            BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, bundle);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }
}
