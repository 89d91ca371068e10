package com.ixvavel.sixninexiu.bean;

public class AnchorDetailResult {
    private String data;
    private int code;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
