package com.ixvavel.sixninexiu.bean;

public class BaseGiftExpireInfo {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
