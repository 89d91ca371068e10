package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicPhotoInfo implements Serializable {
    private String photothumburl;

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }
}
