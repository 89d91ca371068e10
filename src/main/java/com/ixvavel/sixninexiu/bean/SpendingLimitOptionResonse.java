package com.ixvavel.sixninexiu.bean;

public class SpendingLimitOptionResonse {
    private String data;
    private String message;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
