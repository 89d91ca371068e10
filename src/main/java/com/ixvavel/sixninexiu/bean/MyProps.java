/*
 * Describes one owned prop with string ids and amounts, a stocktype, a long deadLine, and an
 * isactive flag and num count that callers can change.
 */
package com.ixvavel.sixninexiu.bean;

public class MyProps {
    /**
     * card_amount and pay_amount are strings, so any sum or comparison needs parsing.
     */
    private String card_amount;
    /**
     * A long, so values beyond int range fit without overflow.
     */
    private long deadLine;
    private String gid;
    private String id;
    private int isactive;
    private int num;
    private String pay_amount;
    private int stocktype;

    public String getCard_amount() {
        return card_amount;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public int getIsactive() {
        return isactive;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getStocktype() {
        return stocktype;
    }
}
