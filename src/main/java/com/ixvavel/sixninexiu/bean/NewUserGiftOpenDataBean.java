/*
 * A pair of content and url strings, read through getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserGiftOpenDataBean {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
