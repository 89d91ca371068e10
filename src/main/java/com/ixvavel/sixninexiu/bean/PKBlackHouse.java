/*
 * Serializable, read-only record: endtime, day, status, succnum and paycoin are strings, and type
 * is an int.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PKBlackHouse implements Serializable {
    private String endtime;
    private String day;
    private String status;
    /**
     * A string here but an int in PKAnchorResult, so comparing the two needs parsing.
     */
    private String succnum;
    private int type;
    private String paycoin;

    public String getEndtime() {
        return endtime;
    }

    public String getDay() {
        return day;
    }

    public String getStatus() {
        return status;
    }

    public String getSuccnum() {
        return succnum;
    }

    public int getType() {
        return type;
    }

    public String getPaycoin() {
        return paycoin;
    }
}
