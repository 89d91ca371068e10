package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftInfoData {
    private List<Gift> giftList;
    private List<String> tabNameList;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public List<String> getTabNameList() {
        return tabNameList;
    }
}
