/*
 * Turns a profile upload result into a message for the manager's handler. Code 200 sends message 3
 * with the response. Any other code sends message 4.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Message;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class UploadResultCallback implements Callbacks.CodeMessageCallback
{

    final ProfileUploadManager manager;

    @Override
    public void getData(int code, String response)
    {
        // The static submitted flag is cleared on every result, success or failure, so another
        // submission can start.
        ProfileUploadManager.submitted = false;
        if(code == 200)
        {
            Message message = new Message();
            message.what = 3;
            message.obj = response;
            manager.handler.sendMessage(message);
        } else
        {
            Message message1 = new Message();
            // The failure message carries no response text.
            message1.what = 4;
            manager.handler.sendMessage(message1);
        }
    }

    UploadResultCallback(ProfileUploadManager profileUploadManager)
    {
        manager = profileUploadManager;
    }
}
