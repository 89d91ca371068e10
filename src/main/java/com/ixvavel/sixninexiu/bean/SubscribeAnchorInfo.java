/*
 * Serializable anchor entry for a subscription list: followuid, rid, nickname, head image,
 * creditlevel, mobilelivetitle, roomType, a status string and an is_love int, all read-only except
 * itemType.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SubscribeAnchorInfo implements Serializable, MultiItemEntity {
    private String creditlevel;
    private String followuid;
    private String headimage;
    private int is_love;
    private String mobilelivetitle;
    private String nickname;
    private String rid;
    private int roomType;
    private String status;
    private int itemType;

    public String getCreditlevel() {
        return creditlevel;
    }

    public String getFollowuid() {
        return followuid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIs_love() {
        return is_love;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter from the com.chad.library library calls it
     * to choose the row layout. It returns 0 until setItemType is called, so the type must be set
     * before the list reaches the adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
