/*
 * Holds an anchor head image, a previous score kept as text, and an int rank that reads 0 when
 * never set.
 */
package com.ixvavel.sixninexiu.bean;

public class FoolFestivalRankChangeBean {
    private String anchor_headimage;
    private String prev_score;
    private int rank;

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public String getPrev_score() {
        return prev_score;
    }

    public int getRank() {
        return rank;
    }
}
