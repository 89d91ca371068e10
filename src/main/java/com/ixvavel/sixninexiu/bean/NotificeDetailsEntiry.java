/*
 * Notice details that can only be written: landingPage, msgtype, rid, roomType, title, uid and url
 * all have setters but no getters in this class.
 */
package com.ixvavel.sixninexiu.bean;

public class NotificeDetailsEntiry {
    private int landingPage;
    private int msgtype;
    private String rid;
    /**
     * roomType is an int here, while rid and uid are strings.
     */
    private int roomType;
    private String title;
    private String uid;
    private String url;

    public void setLandingPage(int landingPage) {
        this.landingPage = landingPage;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
