/*
 * Turns a successful Tencent IM callback into an app broadcast named action_upload_anchorread, and
 * errors produce nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.tencent.imsdk.v2.V2TIMCallback;

class AnchorReadUploadCallback implements V2TIMCallback
{
    final MessageRemindFragment owner;

    public void onError(int code, String desc) {}

    public void onSuccess()
    {
        BroadcastHelper.getInstance().sendBundleBroadcast("action_upload_anchorread", 1048581, null);
    }

    AnchorReadUploadCallback(MessageRemindFragment obj)
    {
        owner = obj;
    }
}
