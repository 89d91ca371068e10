/*
 * A user-profile query callback for ChatSessionFragment. Both the error and the returned profile
 * list are ignored.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

class UserInfoCallback implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    final ChatSessionFragment owner;

    UserInfoCallback(ChatSessionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<V2TIMUserFullInfo> userInfoList) {
    }
}
