/*
 * Read-only upload response: a numeric code, a message, and a data object holding one
 * photothumburl string. Data may be null, so check it before calling getPhotothumburl.
 */
package com.ixvavel.sixninexiu.bean;

public class UploadPhotoResult {
    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private String photothumburl;

        public String getPhotothumburl() {
            return photothumburl;
        }
    }
}
