/*
 * Serializable pair of an int status and a url string, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class TaskBadge implements Serializable {
    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
