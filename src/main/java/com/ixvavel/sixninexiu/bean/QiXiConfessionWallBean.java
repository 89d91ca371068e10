/*
 * Ten read-only fields: strings for anchor and user pictures and names, user_uid, rid and status,
 * plus the ints over_second, room_type and type.
 */
package com.ixvavel.sixninexiu.bean;

public class QiXiConfessionWallBean {
    private String anchor_headimage;
    private String anchor_nickname;
    /**
     * Fixed once assigned; nothing here decreases it over time.
     */
    private int over_second;
    private String rid;
    private int room_type;
    /**
     * status is a String while type and room_type are ints, so compare status with equals, not ==.
     */
    private String status;
    private int type;
    private String user_headimage;
    private String user_nickname;
    private String user_uid;

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public int getOver_second() {
        return over_second;
    }

    public String getRid() {
        return rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUser_headimage() {
        return user_headimage;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_uid() {
        return user_uid;
    }
}
