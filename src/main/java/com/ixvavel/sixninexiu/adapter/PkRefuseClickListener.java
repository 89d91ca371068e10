/*
 * Reports a refusal by passing this row's pk id with false to the adapter's PkSelectListener,
 * using the item bound when the row was drawn.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PKListBean;

/**
 * 点击拒绝PK
 */
class PkRefuseClickListener implements View.OnClickListener {
    final PkMessageAdapter owner;
    final PKListBean.DataBean.PklistBean pkItem;

    PkRefuseClickListener(PkMessageAdapter owner, PKListBean.DataBean.PklistBean item){
        this.owner=owner;
        this.pkItem=item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onPkSelected(pkItem.getPkid(), false);
    }
}
