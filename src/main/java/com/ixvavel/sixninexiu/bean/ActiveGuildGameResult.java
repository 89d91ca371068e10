/*
 * Holds six integer counts and totals. Only type has a getter, and the other five fields have
 * setters but no getter.
 */
package com.ixvavel.sixninexiu.bean;

public class ActiveGuildGameResult {
    private int type;
    private int moonCardNum;
    private int moonNum;
    private int num;
    private int topNum;
    /**
     * Stored as an int, so a total above Integer.MAX_VALUE cannot be held.
     */
    private int totalPrice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMoonCardNum(int moonCardNum) {
        this.moonCardNum = moonCardNum;
    }

    public void setMoonNum(int moonNum) {
        this.moonNum = moonNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
