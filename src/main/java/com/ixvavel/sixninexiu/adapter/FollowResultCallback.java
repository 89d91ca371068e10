/*
 * Handles the server reply to the follow-state request made from the search anchor listener. On
 * code 200 it sets the subscribe button text back to "关注" and broadcasts action_follow_change with
 * attention_status false. It then shows a toast through the owner's activity and sets the anchor's
 * follow flag to 0. Any other code shows a toast with the server message.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Handles the result of the unfollow request made by SearchAnchorFollowClickListener.
 */
class FollowResultCallback implements DialogUtils.ResultCallback {
    final SearchAnchorFollowClickListener adapter;

    FollowResultCallback(SearchAnchorFollowClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseResultInfo resultInfo) {
        // A null result is dropped: nothing is shown and nothing changes.
        if (resultInfo != null) {
            if (resultInfo.getCode() == 200) {
                adapter.callback.subscribeButton.setText("关注");
                Bundle args = new Bundle();
                args.putBoolean("attention_status", false);
                BroadcastHelper.getInstance().sendBroadcast("action_follow_change", args);
                ToastUtil2.showToastWithContext(adapter.owner.activity, "已取消关注");
                // Keeps the anchor bean in step with the button text and the broadcast that were
                // just updated.
                adapter.anchor.setIsfollow(0);
            } else {
                String msg = resultInfo.getMessage();
                // A null or empty message falls back to the code, so code 500 gives text ending in
                // "错误码 = 500".
                if (TextUtils.isEmpty(msg))
                    msg = "操作失败！ 错误码 = " + resultInfo.getCode();
                ToastUtil2.showToastWithContext(AppGlobals.appContext, msg);
            }

        }
    }
}
