/*
 * Passes the comment captured at bind time to the adapter's listener when the view is tapped; the
 * listener is called without a null check, so it must be set before any tap.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final VideoCommentBean.DataBean.CommentListBean comment;

    CommentClickListener(CommentAdapter commentAdapter, VideoCommentBean.DataBean.CommentListBean commentListBean) {
        this.adapter = commentAdapter;
        this.comment = commentListBean;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCommentClick(comment);
    }
}
