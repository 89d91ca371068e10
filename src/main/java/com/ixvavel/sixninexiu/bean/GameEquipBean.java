/*
 * Pairs an int code with a single GameEquip payload.
 */
package com.ixvavel.sixninexiu.bean;

public class GameEquipBean {
    private int code;
    private GameEquip data;

    public int getCode() {
        return code;
    }

    public GameEquip getData() {
        return data;
    }
}
