package com.ixvavel.sixninexiu.bean;

public class AnchorPhotoInfo {
    private long id;
    private String photoType;
    private String photothumburl;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
