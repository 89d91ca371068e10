/*
 * Pairs a read-only int id with a status that setStatus can overwrite in place.
 */
package com.ixvavel.sixninexiu.bean;

public class UserReturnPayItem {
    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
