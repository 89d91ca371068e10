package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** Serializable: the photo list is passed to the album browser as an intent extra. */
public class AnchorPhotoInfo implements Serializable {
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
