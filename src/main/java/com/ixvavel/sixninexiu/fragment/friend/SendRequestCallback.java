/*
 * Handles the friend request response for ApplyAddFriendFragment. A code 200 closes the screen
 * while the activity is alive, and any server message is shown as a toast. The requesting flag is
 * cleared on both success and failure, so another request can be sent.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SendRequestCallback extends GsonResponseHandler<BaseResultInfo> {
    final ApplyAddFriendFragment owner;

    SendRequestCallback(ApplyAddFriendFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        // Cleared so the user can tap send again after the error toast.
        owner.requesting = false;
        ToastUtils.showToast("请求失败！请重试");
    }

    @Override
    public void onSuccess(int statusCode, String message, BaseResultInfo result) {
        if (result != null) {
            if (result.getCode() == 200
                    && owner.getActivity() != null
                    && !owner.getActivity().isFinishing()) {
                owner.getActivity().finish();
            }

            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(result.getMessage());
            }
        }

        owner.requesting = false;
    }
}
