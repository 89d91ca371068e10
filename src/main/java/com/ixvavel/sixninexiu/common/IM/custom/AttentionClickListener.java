/*
 * Click handler for the follow button on an attention card; it keeps the card's MessageInfo so the
 * follow request targets that card's user id.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class AttentionClickListener implements View.OnClickListener {
    final AttentionTipsProvider owner;
    final MessageInfo info;

    AttentionClickListener(AttentionTipsProvider owner, MessageInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.requestAttention(info);
    }
}
