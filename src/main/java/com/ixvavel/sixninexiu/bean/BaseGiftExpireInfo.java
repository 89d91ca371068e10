/*
 * Pairs an int code with one GiftExpireInfo object, read through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class BaseGiftExpireInfo {
    private int code;
    private GiftExpireInfo data;

    public int getCode() {
        return code;
    }

    public GiftExpireInfo getData() {
        return data;
    }
}
