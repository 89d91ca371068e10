/*
 * IM callback with empty success and error handlers, so the outcome of the call it is given is
 * dropped.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

import org.jetbrains.annotations.Nullable;

public final class SilentImOpCallback implements V2TIMCallback {

    SilentImOpCallback() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int i, @Nullable String s) {
    }
}
