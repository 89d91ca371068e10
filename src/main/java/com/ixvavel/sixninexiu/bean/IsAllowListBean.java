package com.ixvavel.sixninexiu.bean;

public class IsAllowListBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
