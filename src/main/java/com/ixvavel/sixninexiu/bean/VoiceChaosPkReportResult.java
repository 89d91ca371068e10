/*
 * Result of a sign-up attempt, built positionally as type, uid, sign_up_result, message; only
 * message and sign_up_result can be read back.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosPkReportResult {
    private String message;
    private int sign_up_result;
    private int type;
    private String uid;

    public VoiceChaosPkReportResult(int type, String uid, int sign_up_result, String message) {
        this.type = type;
        this.uid = uid;
        this.sign_up_result = sign_up_result;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getSign_up_result() {
        return sign_up_result;
    }
}
