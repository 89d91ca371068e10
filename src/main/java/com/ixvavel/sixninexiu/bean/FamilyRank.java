/*
 * Pairs an int code with a FamilyRankData payload; data has a setter, code does not.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyRank {
    private int code;
    private FamilyRankData data;

    public int getCode() {
        return code;
    }

    public FamilyRankData getData() {
        return data;
    }

    public void setData(FamilyRankData data) {
        this.data = data;
    }
}
