/*
 * Holds an int code plus a list of RoomBossData entries, and getData returns null when no list was
 * set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class RoomBossBean {
    private int code;
    private List<RoomBossData> data;

    public int getCode() {
        return code;
    }

    public List<RoomBossData> getData() {
        return data;
    }
}
