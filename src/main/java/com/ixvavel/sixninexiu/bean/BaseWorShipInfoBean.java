package com.ixvavel.sixninexiu.bean;

public class BaseWorShipInfoBean {
    private String data;

    public String getData() {
        return data;
    }
}
