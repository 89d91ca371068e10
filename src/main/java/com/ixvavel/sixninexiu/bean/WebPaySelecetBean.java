package com.ixvavel.sixninexiu.bean;

/** What a web page asks to pay for: the amount, the room, and the product sub type (e.g. "oneAr"). */
public class WebPaySelecetBean {
    private String payCount;
    private Integer roomId;
    private String subType;

    public String getPayCount() {
        return payCount;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public String getSubType() {
        return subType;
    }
}
