package com.ixvavel.sixninexiu.bean;

public class PassCheckReceiveBean {
    private String data;

    public String getData() {
        return data;
    }
}
