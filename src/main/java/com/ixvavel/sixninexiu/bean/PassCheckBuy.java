package com.ixvavel.sixninexiu.bean;

public class PassCheckBuy {
    private String desc;
    private String giftInfo;

    public String getDesc() {
        return desc;
    }

    public String getGiftInfo() {
        return giftInfo;
    }
}
