// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves here: the
// speech engine is not present, so recognition is reported as not available.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
