package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

class BlacklistRemoveClickListener implements View.OnClickListener {
    final BlackListAdapter owner;
    final int position;

    @Override
    public void onClick(View view) {
        // Only asks for confirmation here. The removal itself runs through BlacklistRemoveConfirmCallback, which
        // gets this listener and its position.
        DialogUtils.showPromptDialog(owner.context, "", "", "确定移出黑名单？", 1, new BlacklistRemoveConfirmCallback(this));
    }

    BlacklistRemoveClickListener(BlackListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
