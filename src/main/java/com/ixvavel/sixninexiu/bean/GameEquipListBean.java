/*
 * Pairs an int code with a list of GameEquip entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GameEquipListBean {
    private int code;
    private List<GameEquip> data;

    public int getCode() {
        return code;
    }

    public List<GameEquip> getData() {
        return data;
    }
}
