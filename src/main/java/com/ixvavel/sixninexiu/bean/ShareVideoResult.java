/*
 * Holds an int code plus one NativeVideo, and getData is null when no video was set.
 */
package com.ixvavel.sixninexiu.bean;

public class ShareVideoResult {
    private int code;
    private NativeVideo data;

    public int getCode() {
        return code;
    }

    public NativeVideo getData() {
        return data;
    }
}
