/*
 * Long-press handler that hands its row's comment to the listener of the owning adapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

class CommentLongClickListener implements View.OnLongClickListener {
    final VideoCommentBean.DataBean.CommentListBean bean;
    final CommentAdapter adapter;

    CommentLongClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onCommentLongClick(bean);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
