/*
 * Finishes a friend deletion once the IM conversation has been removed. It broadcasts a
 * friends-list refresh, then finishes the fragment's activity if the fragment is still attached.
 * IM errors are ignored, so the page stays open.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.app.Activity;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.tencent.imsdk.v2.V2TIMCallback;

class DeleteConversationCallback implements V2TIMCallback {

    final DeleteFriendHandler handler;


    DeleteConversationCallback(DeleteFriendHandler deletefriendhandler) {
        this.handler = deletefriendhandler;
    }

    @Override
    public void onSuccess() {
        BroadcastHelper.getInstance().sendBroadcast("action_im_refresh_friends");
        Activity activity = handler.owner.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onError(int i, String s) {
    }
}
