/*
 * Exposes an int status for reading and an id string for writing only.
 */
package com.ixvavel.sixninexiu.bean;

public class BadgeNewBean {
    private int status;
    private String id;

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }
}
