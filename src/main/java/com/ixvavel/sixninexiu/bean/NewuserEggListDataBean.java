package com.ixvavel.sixninexiu.bean;

public class NewuserEggListDataBean {
    private boolean get;
    private String url;

    public boolean isGet() {
        return get;
    }

    public String getUrl() {
        return url;
    }
}
