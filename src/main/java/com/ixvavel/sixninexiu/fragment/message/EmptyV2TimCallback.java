/*
 * A V2TIMCallback that ignores both success and error, for calls whose outcome needs no handling.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

import org.jetbrains.annotations.Nullable;

public final class EmptyV2TimCallback implements V2TIMCallback {

    EmptyV2TimCallback() {
    }

    @Override
    public void onError(int code, @Nullable String desc) {
    }

    @Override
    public void onSuccess() {
    }
}
