/*
 * Pairs an int code with a list of GiftWallRankBean entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftWallRankBaseBean {
    private int code;
    private List<GiftWallRankBean> data;

    public int getCode() {
        return code;
    }

    public List<GiftWallRankBean> getData() {
        return data;
    }
}
