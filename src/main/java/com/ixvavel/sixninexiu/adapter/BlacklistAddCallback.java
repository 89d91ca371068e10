package com.ixvavel.sixninexiu.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.RequestHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * Result of adding to the blacklist. Every outcome closes the loading dialog first.
 */
class  BlacklistAddCallback implements RequestHelper.RequestCallback2 {
    final AddBlackListAdapter owner;
    final TextView statusView;
    final int position;

    BlacklistAddCallback(AddBlackListAdapter owner, TextView textView, int position){
        this.owner=owner;
        statusView=textView;
        this.position=position;
    }


    @Override
    public void onFailure(int errorcode, String msg) {
        RequestHelper.dismissLoadingDialog();
        // Shows the message that came back with the failure.
        ToastUtils.showToastWithContext(owner.context, msg);
    }

    @Override
    public void error() {
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToastWithContext(owner.context, "加入黑名单失败：网络出现波动！");
    }

    @Override
    public <T> void onSuccess(T results, String msg) {
        RequestHelper.dismissLoadingDialog();
        // "已加入" is the text BlacklistAddClickListener checks to ignore later clicks, so both must
        // change together. The anchor is marked too, so a redrawn row keeps the added state.
        owner.anchors.get(position).setIsBlack(1);
        statusView.setText("已加入");
        statusView.setBackgroundColor(Color.parseColor("#cccccc"));
    }
}
