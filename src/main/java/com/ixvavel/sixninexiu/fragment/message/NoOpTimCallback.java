/*
 * Completion callback that ignores both outcomes; its package-private constructor limits creation
 * to this package.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

import org.jetbrains.annotations.Nullable;

public final class NoOpTimCallback implements V2TIMCallback {
    NoOpTimCallback() {
    }

    @Override
    public void onError(int i, @Nullable String str) {
        // 错误时的空实现
    }

    @Override
    public void onSuccess() {
        // 成功时的空实现
    }
}
