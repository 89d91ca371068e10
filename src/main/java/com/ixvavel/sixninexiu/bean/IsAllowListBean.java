package com.ixvavel.sixninexiu.bean;

public class IsAllowListBean {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
