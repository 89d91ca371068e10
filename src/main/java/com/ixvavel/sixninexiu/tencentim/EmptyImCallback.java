/*
 * No-op IM callback for calls whose success or error result is not needed: both methods do nothing
 * and the stored wrapper is never read.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.tencent.imsdk.v2.V2TIMCallback;

class EmptyImCallback implements V2TIMCallback {
    final TxImUikitWrapper imManager;

    EmptyImCallback(TxImUikitWrapper imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
    }
}
