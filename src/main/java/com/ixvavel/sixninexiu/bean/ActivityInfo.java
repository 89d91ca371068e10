package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
    private String act_name;
    private String link;
    private String state;

    public String getAct_name() {
        return act_name;
    }

    public String getLink() {
        return link;
    }

    public String getState() {
        return state;
    }
}
