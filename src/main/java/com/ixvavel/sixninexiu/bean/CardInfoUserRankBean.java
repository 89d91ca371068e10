/*
 * Holds one ranked user's head image, given to the constructor and only read afterwards.
 */
package com.ixvavel.sixninexiu.bean;

public class CardInfoUserRankBean {
    private String headimage;

    public CardInfoUserRankBean(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage() {
        return headimage;
    }
}
