package com.ixvavel.sixninexiu.bean;

public class EspeciallyTaskBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
