package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BuyTimeList implements Serializable {
    private String message;
    private String money;
    private String pre_price;
    private String timeLimit;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getType() {
        return type;
    }
}
