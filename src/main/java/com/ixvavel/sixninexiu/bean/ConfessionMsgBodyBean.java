/*
 * Holds one message body: an int type, a head image, a barrage text and two long values,
 * bg_circle_second and over_second, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class ConfessionMsgBodyBean {
    private int type;
    private long bg_circle_second;
    private String headimage;
    private String barrage;
    private long over_second;

    public int getType() {
        return type;
    }

    public long getBg_circle_second() {
        return bg_circle_second;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getBarrage() {
        return barrage;
    }

    public long getOver_second() {
        return over_second;
    }
}
