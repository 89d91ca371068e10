/*
 * Handles a delete tap in an ImagePreviewDialog by showing a prompt; the photo is deleted only
 * from DeleteConfirmCallback once the user confirms.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ImagePreviewDialog owner;

    DeleteConfirmClickListener(ImagePreviewDialog viewer) {
        owner = viewer;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showPromptDialog(owner.context, "确定", "取消", "是否确定删除", 1, new DeleteConfirmCallback(this));
    }
}
