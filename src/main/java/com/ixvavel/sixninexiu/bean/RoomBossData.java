/*
 * One entry of three values, tally, total and type, all fixed in the constructor because the class
 * has no setters.
 */
package com.ixvavel.sixninexiu.bean;

public class RoomBossData {
    private long tally;
    private long total;
    private int type;

    public RoomBossData(long tally, long total, int type) {
        this.tally = tally;
        this.total = total;
        this.type = type;
    }
}
