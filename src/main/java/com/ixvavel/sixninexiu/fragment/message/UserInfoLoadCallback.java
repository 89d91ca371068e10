/*
 * Receives the IM SDK's user profile query result for ChatSessionFragment; both the success list
 * and the error code are discarded here.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

class UserInfoLoadCallback implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    final ChatSessionFragment fragment;

    UserInfoLoadCallback(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

    }

    @Override
    public void onError(int code, String desc) {
    }
}
