/*
 * Handles a tap on a row's blacklist button. Rows already showing "已加入", the label
 * BlacklistAddCallback sets on success, are ignored. Choosing the signed-in user's own rid brings
 * a toast, and any other row asks the adapter to add the entry at this position;
 * AppGlobals.currentUser must be set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 点击添加到黑名单
 */
class BlacklistAddClickListener implements View.OnClickListener {
    final AddBlackListAdapter owner;
    final TextView statusView;
    final int position;

    BlacklistAddClickListener(AddBlackListAdapter owner, TextView textView, int position){
        this.owner=owner;
        statusView=textView;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (statusView.getText().toString().equals("已加入"))
            return;

        if (AppGlobals.currentUser.getRid().equals(owner.anchors.get(position).getRid())) {
            ToastUtils.showToastWithContext(owner.context, "不能将自己加入黑名单");
        } else {
            owner.addToBlackList(position, statusView);
        }
    }
}
