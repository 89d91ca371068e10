/*
 * Describes one user on a voice mic seat: connection state, display fields, mute and identity
 * flags, money and wealth. It is Serializable, so every field it holds must be serializable when
 * non-null for serialization to succeed, including the ChatMessage in chatMassage. Some fields are
 * public and can be read or written directly, while others go through getters and setters. city,
 * isQuiet, setQuietUid and wealth have setters but no getters in this class.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MoreVoiceUserInfo implements Serializable {
    /**
     * Public and mutable; a non-null ChatMessage here is written into the serialized form along
     * with the user.
     */
    public ChatMessage chatMassage;
    private int connectStatus;
    private String headimage;
    private int isStealth;
    private String micNum;
    private String nikename;
    private int sex;
    private String uid;
    private String voice_circle_url;
    private String winSvgaPath;
    /**
     * This is a separate field from the private headimage despite the similar name; setHeadimage
     * writes only headimage, never this one.
     */
    public String headImage;
    public String headframe;
    private boolean canQiang;
    public boolean isChecked;
    public int isIdentity;
    public int isSound;
    public int isVoice;
    /**
     * A long, so balances beyond int range fit without overflow.
     */
    public long myMoney;
    public int reqNum;
    private String city;
    private int isQuiet;
    private int setQuietUid;
    private int wealth;
    public String svgaUrl;
    public int uLevel;
    public String userId;
    public String userName;

    public MoreVoiceUserInfo() {
    }

    /**
     * Sets only connectStatus; every other field keeps its default of null, 0 or false.
     */
    public MoreVoiceUserInfo(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIsStealth() {
        return isStealth;
    }

    public void setIsStealth(int isStealth) {
        this.isStealth = isStealth;
    }

    public String getMicNum() {
        return micNum;
    }

    public void setMicNum(String micNum) {
        this.micNum = micNum;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVoice_circle_url() {
        return voice_circle_url;
    }

    public void setVoice_circle_url(String voice_circle_url) {
        this.voice_circle_url = voice_circle_url;
    }

    public String getWinSvgaPath() {
        return winSvgaPath;
    }

    public void setWinSvgaPath(String winSvgaPath) {
        this.winSvgaPath = winSvgaPath;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public boolean isCanQiang() {
        return canQiang;
    }

    public void setCanQiang(boolean canQiang) {
        this.canQiang = canQiang;
    }

    /**
     * Reads the same public isChecked field that callers may also set directly, so direct writes
     * and setChecked stay in step.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsQuiet(int isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }
}
