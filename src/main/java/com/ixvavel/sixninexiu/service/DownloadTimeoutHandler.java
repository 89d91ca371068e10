/*
 * Shows a timeout toast, using the download service as its context, when a message with what 500
 * arrives; any other code is ignored.
 */
package com.ixvavel.sixninexiu.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 处理连接超时
 */
class DownloadTimeoutHandler extends Handler {

    final DownloadGameService service;

    DownloadTimeoutHandler(DownloadGameService downloadGameService, Looper mainLooper) {
        // Messages are handled on this looper's thread, which callers give as the main looper.
        super(mainLooper);
        service = downloadGameService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 500:
                ToastUtils.showToastWithContext(service, "链接超时~");
                break;
        }
    }
}
