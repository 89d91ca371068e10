/*
 * Forwards a profile upload result to the PhotoUploader's handler: code 200 posts message 3
 * carrying the reply text after 500 ms, and any other code posts message 4 at once.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Message;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class UploadCallbackAdapter implements Callbacks.CodeMessageCallback {
    final PhotoUploader uploader;

    UploadCallbackAdapter(PhotoUploader photoUploader) {
        this.uploader = photoUploader;
    }

    @Override // com.ixvavel.sixninexiu.common.util.manager.Callbacks.CodeMessageCallback
    public void getData(int i, String str) {
        // Cleared on every result, success or failure, before the message is posted.
        ProfileUploadManager.submitted = false;
        if (i == 200) {
            Message message = new Message();
            message.what = 3;
            message.obj = str;
            this.uploader.handler.sendMessageDelayed(message, 500L);
            return;
        }
        Message message2 = new Message();
        message2.what = 4;
        this.uploader.handler.sendMessage(message2);
    }
}
