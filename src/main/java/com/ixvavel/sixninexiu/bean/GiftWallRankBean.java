/*
 * Holds one ranking row: names and counts as strings, an int status and two boxed Long ids.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftWallRankBean {
    /**
     * anchor_id and rid are boxed Long values, so they read null when never set, and unboxing them
     * without a check throws.
     */
    private Long anchor_id;
    private String headimage;
    private String naming_num;
    private String nickname;
    private String num;
    private Long rid;
    private String roomType;
    private int status;

    public Long getAnchor_id() {
        return anchor_id;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNaming_num() {
        return naming_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public Long getRid() {
        return rid;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getStatus() {
        return status;
    }
}
