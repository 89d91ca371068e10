/*
 * A V2TIMCallback owned by DynamicNoticeFragment that ignores both success and error, filling the
 * SDK's required callback argument.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

class EmptyTimCallback implements V2TIMCallback {
    final DynamicNoticeFragment owner;

    EmptyTimCallback(DynamicNoticeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
    }
}
