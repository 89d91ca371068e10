/*
 * Holds one user's record: ids, nickname, images, levels, room type, status, user count and a
 * duration. Nothing in the class assigns the fields, so an instance built here returns null from
 * each String getter and 0 from each numeric one.
 */
package com.ixvavel.sixninexiu.bean;

public class BlackItem {
    private String creditlevel;
    private String headimage;
    private int isanchor;
    private String nickName;
    private String phonehallposter;
    private String rid;
    private int room_type;
    private int status;
    /**
     * The only long field; usercount and both levels stay as text.
     */
    private long timeLength;
    private String uid;
    private String usercount;
    private String wealthlevel;

    public String getCreditlevel() {
        return creditlevel;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIsanchor() {
        return isanchor;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getRid() {
        return rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public String getUid() {
        return uid;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getWealthlevel() {
        return wealthlevel;
    }
}
