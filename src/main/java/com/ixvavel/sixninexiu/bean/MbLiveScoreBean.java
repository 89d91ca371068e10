/*
 * Wraps an MbLiveScoreDataBean payload with an integer status code; both fields are read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class MbLiveScoreBean {
    private int code;
    private MbLiveScoreDataBean data;

    public int getCode() {
        return code;
    }

    public MbLiveScoreDataBean getData() {
        return data;
    }
}
