/*
 * Holds three int fields, money, nid and result, each reading 0 when never set.
 */
package com.ixvavel.sixninexiu.bean;

public class GameBodyInfo {
    private int money;
    private int nid;
    private int result;

    public int getMoney() {
        return money;
    }

    public int getNid() {
        return nid;
    }

    public int getResult() {
        return result;
    }
}
