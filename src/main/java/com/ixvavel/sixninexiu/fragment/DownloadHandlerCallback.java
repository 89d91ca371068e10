/*
 * Reacts to the download messages that MicroVideoPlayFragment posts to its Handler, and drives the
 * fragment's loading dialog from them. Failure and success each show a toast and close the dialog,
 * while the progress message hands control back to the fragment's startProgressUpdate. The start
 * message refreshes pendingReplyCount from NotificationCache and writes that count into the
 * dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.data.NotificationCache;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class DownloadHandlerCallback implements Handler.Callback {
    final MicroVideoPlayFragment fragment;

    DownloadHandlerCallback(MicroVideoPlayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        boolean shouldShow = true;
        switch(message.what) {
        case MicroVideoPlayFragment.MSG_DOWNLOAD_FAILED:
            if(this.fragment.loadingDialog != null) {
                ToastUtils.showToastInContext(AppGlobals.appContext, "下载失败!!");
                this.fragment.loadingDialog.dismiss();
            }
            break;
        case MicroVideoPlayFragment.MSG_DOWNLOAD_SUCCESS:
            if(this.fragment.loadingDialog != null) {
                ToastUtils.showToastInContext(AppGlobals.appContext, "下载成功!已保存到SD卡showApp/Download目录下!");
                this.fragment.loadingDialog.dismiss();
            }
            break;
        case MicroVideoPlayFragment.MSG_UPDATE_PROGRESS:
            this.fragment.startProgressUpdate();
            break;
        default:
            // Only MSG_DOWNLOAD_START is matched here; any other code leaves the fragment
            // untouched.
            switch(message.what) {
            case MicroVideoPlayFragment.MSG_DOWNLOAD_START:
                if(this.fragment.videoInfo != null) {
                    // The cache is keyed by the video id turned into a string, so id 42 looks up
                    // "42".
                    this.fragment.pendingReplyCount = (NotificationCache.statusCounts.get(this.fragment.videoInfo.getVideoid() + "")).intValue();
                }

                // The dialog is not shown a second time, and it stays hidden while the count is
                // zero or below; the text below is updated either way.
                if(this.fragment.loadingDialog.isShowing() || this.fragment.pendingReplyCount <= 0) {
                    shouldShow = false;
                }

                if(shouldShow) {
                    this.fragment.loadingDialog.show();
                }

                this.fragment.loadingDialog.setContent("正在下载", false);
                this.fragment.loadingDialog.setProgress(this.fragment.pendingReplyCount + "");
                this.fragment.loadingDialog.setCancelable(false);
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
