/*
 * Worship state as three long values; is_bless() returns the raw number, not a boolean.
 */
package com.ixvavel.sixninexiu.bean;

public class WorShipInfoBean {
    private long bg_circle;
    private long over_second;
    private long is_bless;

    public long getBg_circle() {
        return bg_circle;
    }

    public long getOver_second() {
        return over_second;
    }

    public long is_bless() {
        return is_bless;
    }
}
