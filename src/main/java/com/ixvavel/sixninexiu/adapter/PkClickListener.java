/*
 * Handles clicks on one PK list entry by passing that entry's pkid to the listener held by the
 * owning PkMessageAdapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PKListBean;

/**
 * PK点击事件
 */
class PkClickListener implements View.OnClickListener {

    final PkMessageAdapter owner;
    final PKListBean.DataBean.PklistBean pkItem;

    PkClickListener(PkMessageAdapter owner, PKListBean.DataBean.PklistBean pkItem) {
        this.owner = owner;
        this.pkItem = pkItem;
    }

    @Override
    public void onClick(View v) {
        // The second argument is always true, and the pkid comes from the item captured when the
        // listener was built.
        owner.listener.onPkSelected(pkItem.getPkid(), true);
    }
}
