// Stand-in for Alibaba Cloud feedback (com.alibaba.sdk.android.feedback), which no registry serves
// here: told when the feedback page cannot be opened.
package com.alibaba.sdk.android.feedback.util;

import android.content.Context;

public interface FeedbackErrorCallback {
    void onError(Context context, String errorMessage, ErrorCode errorCode);
}
