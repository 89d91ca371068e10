package com.ixvavel.sixninexiu.bean;

public class AdvertByPositiondata {
    private String ad_show_mode;
    private String id;

    public String getAd_show_mode() {
        return ad_show_mode;
    }

    public String getId() {
        return id;
    }
}
