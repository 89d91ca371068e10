// Stand-in for Alibaba Cloud feedback (com.alibaba.sdk.android.feedback), which no registry serves
// here: the feedback service is not reachable, so opening the page reports NETWORK_ERROR to the
// error callback, when one is set.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;

public final class FeedbackAPI {
    private static Context context;
    private static FeedbackErrorCallback errorCallback;

    private FeedbackAPI() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setFeedbackErrorCallback(FeedbackErrorCallback callback) {
        errorCallback = callback;
    }

    public static void openFeedbackActivity() {
        if (errorCallback != null) {
            errorCallback.onError(context, "feedback is not available", context == null ? ErrorCode.NOT_INIT : ErrorCode.NETWORK_ERROR);
        }
    }
}
