/*
 * One list item for an adapter from the BaseRecyclerViewAdapterHelper library. Implementing
 * MultiItemEntity lets an adapter ask getItemType which layout to use, and this class always
 * answers 0. It holds anchor and room details as strings and ints, read-only except issubscribe,
 * which has a setter.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReadAnchorInfo implements MultiItemEntity {
    private int anchor_level_show;
    /**
     * artistuid is an int, while getArtistuid is a separate String field with its own getter,
     * getGetArtistuid. Nothing here keeps the two in step.
     */
    private int artistuid;
    private int creditlevel;
    private String getArtistuid;
    private String headimage;
    private String nickname;
    private String opentime;
    private String publicnotice;
    private String rid;
    private String roomType;
    /**
     * Likewise, roomType and getRoomType are two distinct String fields, read by getRoomType() and
     * getGetRoomType() respectively.
     */
    private String getRoomType;
    private String seeDate;
    private String seeTime;
    private String usercount;
    private boolean issubscribe;

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public int getArtistuid() {
        return artistuid;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public String getGetArtistuid() {
        return getArtistuid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getPublicnotice() {
        return publicnotice;
    }

    public String getRid() {
        return rid;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getGetRoomType() {
        return getRoomType;
    }

    public String getSeeDate() {
        return seeDate;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public String getUsercount() {
        return usercount;
    }

    public boolean isIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(boolean issubscribe) {
        this.issubscribe = issubscribe;
    }

    /** PersonRecentItemAdapter registers only type 0. */
    @Override
    public int getItemType() {
        return 0;
    }
}
