package com.ixvavel.sixninexiu.bean;

public class CardInfoIndexBaseBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
