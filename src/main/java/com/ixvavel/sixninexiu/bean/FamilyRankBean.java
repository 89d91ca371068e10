/*
 * Pairs an int code with a list of Family entries, both read-only here.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyRankBean {
    private int code;
    private List<Family> data;

    public int getCode() {
        return code;
    }

    public List<Family> getData() {
        return data;
    }
}
