package com.ixvavel.sixninexiu.bean;

public class PKBlackHouse {
    private String endtime;
    private String status;
    private String paycoin;

    public String getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }

    public String getPaycoin() {
        return paycoin;
    }
}
