package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * Result of the server-side clear of the chat record.
 */
class ClearRecordCallback extends JsonResponseHandler<BaseResultInfo> {

    final FriendChatDetailsFragment fragment;

    ClearRecordCallback(FriendChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String msg, BaseResultInfo baseResultInfo) {
        // Only code 200 counts as success. Other codes leave the page open with no message;
        // failures leave it open and show a message.
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            ToastUtils.showToast("清空会话成功了");
            if ( fragment.getActivity() != null ) fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(int throwable, String responseString) {
        ToastUtils.showToast("清空会话失败了");
    }
}
