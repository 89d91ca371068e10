/*
 * Response wrapper pairing an integer code with FamilyHallData under data.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyHallResultInfo {
    private int code;
    private FamilyHallData data;

    public int getCode() {
        return code;
    }

    public FamilyHallData getData() {
        return data;
    }
}
