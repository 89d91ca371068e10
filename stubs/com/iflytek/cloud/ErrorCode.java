// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves here: the
// speech engine is not present, so recognition is reported as not available.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech component is not installed. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private ErrorCode() {
    }
}
