// Stand-in for Alibaba Cloud feedback (com.alibaba.sdk.android.feedback), which no registry serves
// here: why the feedback page could not be opened.
package com.alibaba.sdk.android.feedback.util;

public enum ErrorCode {
    NETWORK_ERROR,
    NOT_INIT
}
