package com.ixvavel.sixninexiu.bean;

public class S13UpdateUserBean {
    private String uid;
    private String userdan;

    public String getUid() {
        return uid;
    }

    public String getUserdan() {
        return userdan;
    }
}
