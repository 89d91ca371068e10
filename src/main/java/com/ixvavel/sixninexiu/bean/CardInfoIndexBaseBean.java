package com.ixvavel.sixninexiu.bean;

public class CardInfoIndexBaseBean {
    private String anchorrank;
    private int code;
    private String data;
    private String headimage;
    private String nickname;
    private String userrank;

    public String getAnchorrank() {
        return anchorrank;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserrank() {
        return userrank;
    }

    public void setUserrank(String userrank) {
        this.userrank = userrank;
    }
}
