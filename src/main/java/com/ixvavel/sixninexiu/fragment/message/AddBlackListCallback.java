/*
 * Reports the result of an IM SDK add-to-blacklist request made from FriendInfoFragment: success
 * is only logged, and failure shows a toast.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.List;

/**
 * 加入黑名单回调
 */
class AddBlackListCallback implements V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    final FriendInfoFragment fragment;

    AddBlackListCallback(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        LogUtil2.logInfo("addBlackList success");
    }

    @Override
    public void onError(int code, String desc) {
        // Only the failure path reaches the user, and the toast shows the SDK's raw code and
        // description unchanged.
        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
    }
}
