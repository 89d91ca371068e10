package com.ixvavel.sixninexiu.bean;

public class MicroVideoLikeBean {
    private String data;

    public String getData() {
        return data;
    }
}
