package com.ixvavel.sixninexiu.bean;

public class BaseRoomBgBean {
    private String data;

    public String getData() {
        return data;
    }
}
