package com.ixvavel.sixninexiu.bean;

public class AnchorPhotoInfo {
    private int id;
    private int photoType;
    private String photothumburl;
    private boolean select;

    public int getId() {
        return id;
    }

    public int getPhotoType() {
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
