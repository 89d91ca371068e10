/*
 * Handles the follow request result. On code 200 it marks the row's bean followed and hides its
 * subscribe button while keeping its space; other codes change nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

/**
 * 关注请求回调
 */
class RankFollowCallback implements Callbacks.CodeCallback {
    final RankFollowClickListener row;

    RankFollowCallback(RankFollowClickListener row){
        this.row=row;
    }

    @Override
    public void getData(int code) {
        if (code==200){
            row.bean.setIsFollow(1);//关注成功
            row.holder.subscribeView.setVisibility(row.bean.getIsFollow() == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
