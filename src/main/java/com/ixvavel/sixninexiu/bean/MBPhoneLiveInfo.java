/*
 * Holds a flat reply: status code, message and imgurl at the top level rather than nested in data.
 */
package com.ixvavel.sixninexiu.bean;

public class MBPhoneLiveInfo {
    private int code;
    private String imgurl;
    private String message;

    public int getCode() {
        return code;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMessage() {
        return message;
    }
}
