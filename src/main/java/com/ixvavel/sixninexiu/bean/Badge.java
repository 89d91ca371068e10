/*
 * A serializable badge made of an id and a url string; only id can be changed, through setId.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Badge implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
