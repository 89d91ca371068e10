/*
 * Feedback error callback that only logs the error message; the context and error code are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;

class FeedbackErrorLogger implements FeedbackErrorCallback {
    @Override
    public void onError(Context activity, String errorMessage, ErrorCode errorCode) {
        LogUtil2.logError("onError", "ErrMsg is: " + errorMessage);
    }
}
