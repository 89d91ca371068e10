/*
 * Holds one notification's data: mostly strings, plus an int message id, an int room type and a
 * boolean check flag. Each field has a setter, so callers can build or edit instances by hand.
 * Because the class implements Serializable, the whole object, title included, can be written out
 * and restored. Title has a setter but no getter here.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorNotification implements Serializable {
    /**
     * A String like the others; use the name as it stands when mapping data to this field.
     */
    private String audice;
    private String avatar;
    private String body;
    /**
     * Kept as a String even though check below is a boolean, so any test on it compares text.
     */
    private String clicked;
    private String hostimage;
    /**
     * An int that stays 0 until setMessageId is called.
     */
    private int messageId;
    private String name;
    /**
     * An int that defaults to 0, kept separate from the roomtag string.
     */
    private int room_type;
    private String roomid;
    private String roomtag;
    private String status;
    /**
     * Held as text; comparing two values as strings orders them by characters, not by time value.
     */
    private String time;
    private String uid;
    /**
     * A String, not a number, so numeric comparison needs parsing first.
     */
    private String wealth;
    /**
     * The only boolean field; false for a new instance until setCheck(true) is called.
     */
    private boolean check;
    private String title;

    public String getAudice() {
        return audice;
    }

    public void setAudice(String audice) {
        this.audice = audice;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getHostimage() {
        return hostimage;
    }

    public void setHostimage(String hostimage) {
        this.hostimage = hostimage;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomtag() {
        return roomtag;
    }

    public void setRoomtag(String roomtag) {
        this.roomtag = roomtag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Only writes title; the class has no getter for it.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
