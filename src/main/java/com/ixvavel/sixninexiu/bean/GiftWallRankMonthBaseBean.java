/*
 * Pairs an int code with a list of GiftWallRankMonthBean entries, each holding a time and a title.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftWallRankMonthBaseBean {
    private int code;
    private List<GiftWallRankMonthBean> data;

    public int getCode() {
        return code;
    }

    public List<GiftWallRankMonthBean> getData() {
        return data;
    }
}
