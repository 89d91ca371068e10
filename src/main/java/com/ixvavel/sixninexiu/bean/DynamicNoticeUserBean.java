/*
 * Holds one user in a dynamic-notice list: uid, name, portrait, an int isAnchor flag and acttime
 * as a long, all read-only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class DynamicNoticeUserBean {
    private long acttime;
    private int isAnchor;
    private String name;
    private String portrait;
    private String uid;

    public long getActtime() {
        return acttime;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUid() {
        return uid;
    }
}
