package com.ixvavel.sixninexiu.bean;

public class NewUserGetGiftBagBean {
    private String data;

    public String getData() {
        return data;
    }
}
