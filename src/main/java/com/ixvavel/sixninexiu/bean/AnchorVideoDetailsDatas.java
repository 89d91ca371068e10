/*
 * Wraps an AnchorVideoDetailsData with an int code and a message, each exposed only through a
 * getter.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorVideoDetailsDatas {
    private int code;
    private AnchorVideoDetailsData data;
    private String message;

    public int getCode() {
        return code;
    }

    public AnchorVideoDetailsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
