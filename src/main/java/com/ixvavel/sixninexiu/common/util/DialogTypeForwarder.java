package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * 将对话框的点击类型转交给面板处理
 */
class DialogTypeForwarder implements BaseDialog.OnClickCallback {

    final VoiceMarryPanel owner;

    @Override
    public void onClickType(int type) {
        // Hands the clicked type to the panel unchanged.
        VoiceMarryPanel.access$12600(owner, type);
    }

    DialogTypeForwarder(VoiceMarryPanel voicemarrypanel) {
        super();
        owner = voicemarrypanel;
    }
}
