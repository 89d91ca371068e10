/*
 * Handles the server reply to accepting a friend request. On success, or when the error text is
 * the server's already-friends message, it marks info with custom int 2, refreshes the buttons and
 * broadcasts a friend-read update. Any other error text is shown as a toast.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class AddFriendResultCallback extends GsonResponseHandler<BaseResultInfo> {
    final FriendCardDrawer parent;
    final MessageInfo info;
    final TextView firstView;
    final TextView secondView;

    AddFriendResultCallback(FriendCardDrawer parent, MessageInfo info, TextView firstView, TextView secondView) {
        this.parent = parent;
        this.info = info;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onSuccess(int statusCode, String content, BaseResultInfo result) {
        // A null result, an empty error message and onFailure all leave the card unchanged and
        // show nothing.
        if (result != null) {
            if (result.getCode() == 200) {
                //添加好友成功
                info.setCustomInt(2);
                parent.updateActionButtons(info, firstView, secondView);
                // Uses the same action, code and null extras as the already-friends branch below,
                // so listeners are refreshed the same way for both outcomes.
                BroadcastHelper.getInstance().send("action_upload_friendread", 1048581, null);
            } else {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    if (result.getMessage().contains("双方已经是好友了")) {
                        //已添加好友
                        info.setCustomInt(2);
                        parent.updateActionButtons(info, firstView, secondView);
                        BroadcastHelper.getInstance().send("action_upload_friendread", 1048581, null);
                    } else {
                        ToastUtils.showToast(result.getMessage());
                    }
                }

            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {

    }
}
