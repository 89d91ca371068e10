/*
 * A mutable holder of nine strings and an int roomType. Every field has a getter and setter that
 * read or replace it directly. Apart from roomType, all values are strings, so score and follow
 * compare as text and need parsing before any arithmetic.
 */
package com.ixvavel.sixninexiu.bean;

public class RankInfo {
    /**
     * follow and status are both strings, so test them with equals, not ==.
     */
    private String follow;
    private String headframe;
    private String headimage120;
    private String identity;
    private String nickname;
    /**
     * A String, so ordering by it sorts as text: "9" comes after "10". Parse it before any numeric
     * comparison.
     */
    private String score;
    private String status;
    private String uid;
    private String rid;
    /**
     * The only non-string field; it reads 0 until setRoomType is called.
     */
    private int roomType;

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getHeadframe() {
        return headframe;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRid() {
        return rid;
    }

    public int getRoomType() {
        return roomType;
    }
}
