/*
 * Handles the reply to a follow request sent for one attention card: success marks that card's
 * message as followed and redraws it, and any server message is shown as a toast.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class AttentionRequestCallback implements Callbacks.CodeMessageCallback {
    final AttentionTipsProvider owner;
    final MessageInfo info;

    AttentionRequestCallback(AttentionTipsProvider owner, MessageInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void getData(int attentionResultCode, String attentionResultMsg) {
        // Only code 200 sets customInt to 1. For example, code 500 with a message only toasts and
        // leaves the follow button visible.
        if (attentionResultCode == 200) {
            info.setCustomInt(1);
            owner.updateAttentionState(info);
        }
        if (!TextUtils.isEmpty(attentionResultMsg)) {
            ToastUtils.showToast(attentionResultMsg);
        }
    }
}
