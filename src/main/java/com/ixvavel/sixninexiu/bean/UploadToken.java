/*
 * Mutable pair of strings, key and token, with plain getters and setters; UploadTokenResult
 * carries a list of these.
 */
package com.ixvavel.sixninexiu.bean;

public class UploadToken {
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
