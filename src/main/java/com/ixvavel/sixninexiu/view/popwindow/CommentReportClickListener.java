/*
 * Handles a tap on the report icon of the comment popup. It first closes the popup, then opens the
 * report screen using the context, flag and target id that the popup stored.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.View;

import com.ixvavel.sixninexiu.activity.ReportActivity;

/**
 * 评论弹窗点击监听器
 */
class CommentReportClickListener implements View.OnClickListener {

    CommentReportClickListener(CommentReportPopup popup) {
        this.owner = popup;
    }

    private final CommentReportPopup owner;

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
        ReportActivity.start(this.owner.context, this.owner.reportFlag, "", this.owner.targetId);
    }
}
