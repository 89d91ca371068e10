/*
 * Holds one room-and-profile record: ids, head images, poster, room type, status, user count,
 * nickname, an identity label name, a main tag object and a tag id, all read-only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AdviseAnchorInfo {
    private String artist_id;
    private String headimage;
    private String headimage120;
    private String phonehallposter;
    private String rid;
    private String room_type;
    private String status;
    private String uid;
    /**
     * usercount and status are strings, so numeric use needs parsing and comparisons on them are
     * textual.
     */
    private String usercount;
    private String identityLabelName;
    /**
     * mainTag holds a nested SubLabelsAnchor object, while tagId below is a separate plain int.
     */
    private SubLabelsAnchor mainTag;
    private String nickname;
    private int tagId;

    public String getArtist_id() {
        return artist_id;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getRid() {
        return rid;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getIdentityLabelName() {
        return identityLabelName;
    }

    public SubLabelsAnchor getMainTag() {
        return mainTag;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTagId() {
        return tagId;
    }
}
