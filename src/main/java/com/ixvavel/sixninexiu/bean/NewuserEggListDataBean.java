package com.ixvavel.sixninexiu.bean;

public class NewuserEggListDataBean {
    /** 1 can be taken, 2 already taken, anything else not yet (see NewUserEggAdapter). */
    private int isGet;
    private String url;

    public int getIsGet() {
        return isGet;
    }

    public String getUrl() {
        return url;
    }
}
