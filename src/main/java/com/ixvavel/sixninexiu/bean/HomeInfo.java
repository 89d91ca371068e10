package com.ixvavel.sixninexiu.bean;

public class HomeInfo {
    private String anchorBannerInfo;
    private AnchorInfo anchorInfo;
    private String bannerInfo;
    private int currentType;
    private int dealWithType;

    public String getAnchorBannerInfo() {
        return anchorBannerInfo;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public String getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(String bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getDealWithType() {
        return dealWithType;
    }

    public void setDealWithType(int dealWithType) {
        this.dealWithType = dealWithType;
    }
}
