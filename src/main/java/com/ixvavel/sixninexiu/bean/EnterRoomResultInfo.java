/*
 * Result of entering a room: an integer code, a message string and the RoomInfo under data.
 */
package com.ixvavel.sixninexiu.bean;

public class EnterRoomResultInfo {
    private int code;
    private RoomInfo data;
    private String message;

    public int getCode() {
        return code;
    }

    public RoomInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
