/*
 * Pairs a status code with a list of GuardList purchase-option groups.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

public class GuardBuyInfoDataBean {
    private int code;
    private ArrayList<GuardList> data;

    public int getCode() {
        return code;
    }

    public ArrayList<GuardList> getData() {
        return data;
    }
}
