package com.ixvavel.sixninexiu.bean;

public class BadgeNewBean {
    private String status;
    private String id;

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }
}
