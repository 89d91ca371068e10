/*
 * Pairs a status code with the GuardEntity list, whose entries compare equal by uid alone.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GuardResultInfo {
    private int code;
    private List<GuardEntity> data;

    public int getCode() {
        return code;
    }

    public List<GuardEntity> getData() {
        return data;
    }
}
