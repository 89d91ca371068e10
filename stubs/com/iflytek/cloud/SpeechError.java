// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves here: the
// speech engine is not present, so recognition is reported as not available.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("Speech recognition is not available");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error code: " + errorCode + ")" : getMessage();
    }

    public String getHtmlDescription(boolean withCode) {
        return withCode ? getMessage() + "<br>(error code: " + errorCode + ")" : getMessage();
    }
}
