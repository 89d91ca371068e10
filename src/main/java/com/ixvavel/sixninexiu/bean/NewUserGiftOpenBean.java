package com.ixvavel.sixninexiu.bean;

public class NewUserGiftOpenBean {
    private String data;

    public String getData() {
        return data;
    }
}
