package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * 将对话框的点击类型转交给面板处理
 */
class DialogTypeForwarder implements BaseDialog.OnClickCallback {

    final VoiceMarryPanel owner;

    @Override
    public void onClickType(int type) {
        // The object dialog reports the chosen seat number; it becomes the heartbeat guest. A
        // refusal from the server is shown as a toast.
        if (owner.roomInfo == null) {
            return;
        }
        ZalvoTiaRequestApi.getInstance().setHeartBeatGuest(owner.roomInfo.getRid(), type, info -> {
            if (info != null && info.getCode() != 200 && !TextUtils.isEmpty(info.getMessage())) {
                ToastUtils.showToast(info.getMessage());
            }
        });
    }

    DialogTypeForwarder(VoiceMarryPanel voicemarrypanel) {
        super();
        owner = voicemarrypanel;
    }
}
