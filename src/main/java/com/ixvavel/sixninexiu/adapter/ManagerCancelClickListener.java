/*
 * Passes the uid and nickname of the manager bound when the row was drawn to the adapter's
 * ManagerCancelListener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyManagerInfo;

/**
 * 点击取消管理员
 */
class ManagerCancelClickListener implements View.OnClickListener {
    final ManagerAdapter owner;
    final MyManagerInfo.DataBean.ListBean item;

    ManagerCancelClickListener(ManagerAdapter owner, MyManagerInfo.DataBean.ListBean item){
        this.owner=owner;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCancel(item.getUid(), item.getNickname());
    }
}
