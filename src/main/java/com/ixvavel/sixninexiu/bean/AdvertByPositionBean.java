package com.ixvavel.sixninexiu.bean;

public class AdvertByPositionBean {
    private String data;

    public String getData() {
        return data;
    }
}
