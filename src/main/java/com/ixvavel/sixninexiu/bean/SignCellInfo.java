/*
 * Mutable holder for one sign-in cell: awardResId, the award count, name and type, the signDayId
 * and the cell's sign state. Every field has a getter and a setter, so callers can build or update
 * a cell after it exists. Nothing checks the values, so any int or null string is stored exactly
 * as given.
 */
package com.ixvavel.sixninexiu.bean;

public class SignCellInfo {
    private int awardResId;
    private int signAwardCount;
    private String signAwardName;
    private int signAwardType;
    private String signDayId;
    private int signState;

    public int getAwardResId() {
        return awardResId;
    }

    public void setAwardResId(int awardResId) {
        this.awardResId = awardResId;
    }

    public int getSignAwardCount() {
        return signAwardCount;
    }

    public void setSignAwardCount(int signAwardCount) {
        this.signAwardCount = signAwardCount;
    }

    public String getSignAwardName() {
        return signAwardName;
    }

    public void setSignAwardName(String signAwardName) {
        this.signAwardName = signAwardName;
    }

    public int getSignAwardType() {
        return signAwardType;
    }

    public void setSignAwardType(int signAwardType) {
        this.signAwardType = signAwardType;
    }

    public String getSignDayId() {
        return signDayId;
    }

    public void setSignDayId(String signDayId) {
        this.signDayId = signDayId;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }
}
