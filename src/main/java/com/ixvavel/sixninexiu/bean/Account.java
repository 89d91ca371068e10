package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Account implements Serializable {
    private String accountid;
    private String bit;
    private int is_good;
    private long money;
    private long tokencoin;

    public String getAccountid() {
        return accountid;
    }

    public String getBit() {
        return bit;
    }

    public int getIs_good() {
        return is_good;
    }

    public long getMoney() {
        return money;
    }

    public long getTokencoin() {
        return tokencoin;
    }
}
