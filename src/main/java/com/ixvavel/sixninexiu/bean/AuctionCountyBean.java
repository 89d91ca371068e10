/*
 * Pairs an area name with its pinyin string, both readable only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AuctionCountyBean {
    private String areaName;
    private String pinyin;

    public String getAreaName() {
        return areaName;
    }

    public String getPinyin() {
        return pinyin;
    }
}
