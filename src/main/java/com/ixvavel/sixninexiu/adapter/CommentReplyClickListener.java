/*
 * Click handler for a comment row's avatar. It passes the row's comment to onAvatarClick on the
 * listener, which is read from the adapter at click time.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

class CommentReplyClickListener implements View.OnClickListener {
    final VideoCommentBean.DataBean.CommentListBean bean;
    final CommentAdapter adapter;

    CommentReplyClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAvatarClick(bean);
    }
}
