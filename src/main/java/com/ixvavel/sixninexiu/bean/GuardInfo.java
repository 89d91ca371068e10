/*
 * Carries one guard record's end time, expiry status, experience level, gid and user experience as
 * read-only values; no setters exist, so they stay as filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class GuardInfo implements Serializable {
    private int endtime;
    private int expire_status;
    private int explevel;
    private long gid;
    private String userExp;

    public int getEndtime() {
        return endtime;
    }

    public int getExpire_status() {
        return expire_status;
    }

    public int getExplevel() {
        return explevel;
    }

    public long getGid() {
        return gid;
    }

    public String getUserExp() {
        return userExp;
    }
}
