/*
 * Models one row of a multi-type home list, carrying an anchor, anchor and advertise banners, and
 * several string fields. currentType doubles as the item type the MultiItemEntity adapter uses to
 * pick a row layout, and dealWithType and useCardRoom are settable alongside it.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeInfo implements MultiItemEntity {
    /**
     * Starts as an empty list, so callers can iterate it without a null check; bannerInfo, by
     * contrast, is null until setBannerInfo runs.
     */
    private List<AnchorInfo> anchorBannerInfo = new ArrayList<>();
    private AnchorInfo anchorInfo;
    private List<AdvertiseInfo> bannerInfo;
    private int currentType;
    private int dealWithType;
    private String hot;
    private String newRecommend;
    private String recommend;
    private String useCardRoom;

    public List<AnchorInfo> getAnchorBannerInfo() {
        return anchorBannerInfo;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public List<AdvertiseInfo> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(List<AdvertiseInfo> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Returns currentType, so changing it through setCurrentType also changes which layout the
     * adapter chooses for this row.
     */
    @Override
    public int getItemType() {
        return currentType;
    }

    public int getDealWithType() {
        return dealWithType;
    }

    public void setDealWithType(int dealWithType) {
        this.dealWithType = dealWithType;
    }

    public String getHot() {
        return hot;
    }

    public String getNewRecommend() {
        return newRecommend;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getUseCardRoom() {
        return useCardRoom;
    }

    public void setUseCardRoom(String useCardRoom) {
        this.useCardRoom = useCardRoom;
    }
}
