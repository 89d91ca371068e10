/*
 * A Serializable holder of three ints and a string key. count, downtime and key have getters and
 * setters, while redbag_status can only be set.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class RedPacket implements Serializable {
    private int redbag_count;
    /**
     * Stored as given; nothing here counts it down or checks it against zero.
     */
    private int redbag_downtime;
    private String redbag_key;
    private int redbag_status;

    public int getRedbag_count() {
        return redbag_count;
    }

    public void setRedbag_count(int redbag_count) {
        this.redbag_count = redbag_count;
    }

    public int getRedbag_downtime() {
        return redbag_downtime;
    }

    public void setRedbag_downtime(int redbag_downtime) {
        this.redbag_downtime = redbag_downtime;
    }

    public String getRedbag_key() {
        return redbag_key;
    }

    public void setRedbag_key(String redbag_key) {
        this.redbag_key = redbag_key;
    }

    public void setRedbag_status(int redbag_status) {
        this.redbag_status = redbag_status;
    }
}
