/*
 * Describes one 3v3 participant: headimage, nickname, rid, uid and a long totalPrice; uid and rid
 * are strings, and all fields are read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLive3V3ListBean {
    private String headimage;
    private String nickname;
    private String rid;
    private long totalPrice;
    private String uid;

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getUid() {
        return uid;
    }
}
