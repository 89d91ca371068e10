/*
 * IM SDK callback whose success and error handlers both do nothing, so the outcome of the call is
 * ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.tencent.imsdk.v2.V2TIMCallback;

class EmptyIMCallback implements V2TIMCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String desc) {
    }

    EmptyIMCallback(AdvertiseWebFragment host) {
        this.host = host;
    }

    final AdvertiseWebFragment host;
}
