package com.ixvavel.sixninexiu.bean;

public class FrienfListTembean {
    private String anchorDan;
    private String headimage;
    private String nickname;

    public String getAnchorDan() {
        return anchorDan;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }
}
