package com.ixvavel.sixninexiu.bean;

/** What a pass-check box opened: a description and the gift won (its large picture). */
public class PassCheckBuy {
    private String desc;
    private GiftInfo giftInfo;

    public String getDesc() {
        return desc;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public static class GiftInfo {
        private String bigImg;

        public String getBigImg() {
            return bigImg;
        }
    }
}
