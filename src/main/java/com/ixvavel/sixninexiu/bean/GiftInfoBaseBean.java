/*
 * Pairs an int code with one GiftInfo1Bean payload.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftInfoBaseBean {
    private int code;
    private GiftInfo1Bean data;

    public int getCode() {
        return code;
    }

    public GiftInfo1Bean getData() {
        return data;
    }
}
