package com.ixvavel.sixninexiu.bean;

public class SystemMessageContentBean {
    private String big_img_url;
    private String url;

    public String getBig_img_url() {
        return big_img_url;
    }

    public String getUrl() {
        return url;
    }
}
