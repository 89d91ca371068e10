package com.ixvavel.sixninexiu.bean;

public class PersonalGiftWallBean {
    private String data;

    public String getData() {
        return data;
    }
}
