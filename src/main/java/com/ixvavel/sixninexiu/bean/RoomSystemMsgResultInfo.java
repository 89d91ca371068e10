/*
 * Wraps one RoomSystemMsgResult, and getData returns null when it was not filled.
 */
package com.ixvavel.sixninexiu.bean;

public class RoomSystemMsgResultInfo {
    private RoomSystemMsgResult data;

    public RoomSystemMsgResult getData() {
        return data;
    }
}
