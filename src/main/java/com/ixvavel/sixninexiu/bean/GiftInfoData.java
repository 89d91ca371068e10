/*
 * Holds a list of GiftInfo lists beside a list of tab names; nothing here keeps their sizes equal.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftInfoData {
    private List<List<GiftInfo>> giftList;
    private List<String> tabNameList;

    public List<List<GiftInfo>> getGiftList() {
        return giftList;
    }

    public List<String> getTabNameList() {
        return tabNameList;
    }
}
