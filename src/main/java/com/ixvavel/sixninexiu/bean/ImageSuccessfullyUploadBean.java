/*
 * Holds a single read-only imgurl string, with no status code.
 */
package com.ixvavel.sixninexiu.bean;

public class ImageSuccessfullyUploadBean {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }
}
