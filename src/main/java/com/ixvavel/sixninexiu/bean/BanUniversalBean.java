/*
 * A fully mutable record of six fields: ban reason, beatyNumber, nickname, an int type, uid and
 * unblock time. Each field has a getter and a setter, so callers can build instances by hand.
 */
package com.ixvavel.sixninexiu.bean;

public class BanUniversalBean {
    private String banReason;
    private String beatyNumber;
    private String nickName;
    /**
     * The only numeric field; it stays 0 until setType is called.
     */
    private int type;
    private String uid;
    /**
     * Held as a String, so comparing or counting down to this time means parsing it first.
     */
    private String unBlockTime;

    public String getBanReason() {
        return banReason;
    }

    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    public String getBeatyNumber() {
        return beatyNumber;
    }

    public void setBeatyNumber(String beatyNumber) {
        this.beatyNumber = beatyNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnBlockTime() {
        return unBlockTime;
    }

    public void setUnBlockTime(String unBlockTime) {
        this.unBlockTime = unBlockTime;
    }
}
