/*
 * Bundles an anchor, a user profile and a room with int type codes. The two constructors fill
 * different subsets: one sets only roomInfo and pkUid, and the other sets anchorInfo, userBase,
 * roomInfo, roomType, anchorOrUser and type. Nothing here sets os, roomId, streamId or uid, so
 * they stay null unless filled reflectively.
 */
package com.ixvavel.sixninexiu.bean;

public class UserBean {
    private AnchorInfo anchorInfo;
    private int anchorOrUser;
    private String os;
    private long pkUid;
    private String roomId;
    private RoomInfo roomInfo;
    private int roomType;
    private String streamId;
    private int type;
    private String uid;
    private UserBase userBase;

    /**
     * Leaves userBase and anchorInfo null, so getUserBase returns null until setUserBase is
     * called.
     */
    public UserBean(RoomInfo roomInfo, long pkUid) {
        this.roomInfo = roomInfo;
        this.pkUid = pkUid;
    }

    /**
     * Parameters list anchorOrUser before type, so passing them in field order swaps the two
     * codes.
     */
    public UserBean(AnchorInfo anchorInfo, UserBase userBase, RoomInfo roomInfo, int roomType, int anchorOrUser, int type) {
        this.anchorInfo = anchorInfo;
        this.userBase = userBase;
        this.roomInfo = roomInfo;
        this.roomType = roomType;
        this.type = type;
        this.anchorOrUser = anchorOrUser;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public int getAnchorOrUser() {
        return anchorOrUser;
    }

    public String getOs() {
        return os;
    }

    public long getPkUid() {
        return pkUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }
}
