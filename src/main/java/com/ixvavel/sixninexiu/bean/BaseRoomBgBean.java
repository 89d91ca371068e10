package com.ixvavel.sixninexiu.bean;

/** The live room's background setting. */
public class BaseRoomBgBean {
    private RoomBgBean data;

    public RoomBgBean getData() {
        return data;
    }
}
