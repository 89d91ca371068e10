/*
 * Receives the outcome of removing users from the IM blacklist through the Tencent IM SDK's value
 * callback, so that the request's success or error reaches the user.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.List;

/**
 * 移出黑名单回调: success is only logged; an error shows the SDK code and description in a toast.
 */
class RemoveBlackListCallback implements V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    final FriendInfoFragment fragment;

    RemoveBlackListCallback(FriendInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        // Logs a fixed message; the operation results in the list are not read here.
        LogUtil2.logInfo("deleteFromBlackList success");
    }

    @Override
    public void onError(int code, String desc) {
        // The toast shows the SDK's numeric code and its description side by side.
        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
    }
}
