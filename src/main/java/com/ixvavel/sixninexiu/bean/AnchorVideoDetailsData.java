/*
 * Gathers one video's details: an AnchorInfo, a gift list, an int praised value, a share URL, the
 * AnchorVideo itself, a hot value and a fans flag, all read through getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorVideoDetailsData {
    private AnchorInfo anchorinfo;
    private List<Gift> giftlist;
    private int praised;
    private String shareurl;
    private AnchorVideo video;
    private String videoHot;
    private boolean isfans;

    public AnchorInfo getAnchorinfo() {
        return anchorinfo;
    }

    public List<Gift> getGiftlist() {
        return giftlist;
    }

    public int getPraised() {
        return praised;
    }

    /**
     * The only setter here, so callers can update praised locally while every other field stays as
     * it was.
     */
    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getShareurl() {
        return shareurl;
    }

    public AnchorVideo getVideo() {
        return video;
    }

    public String getVideoHot() {
        return videoHot;
    }

    public boolean isIsfans() {
        return isfans;
    }
}
