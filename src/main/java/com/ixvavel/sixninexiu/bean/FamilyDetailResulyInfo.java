/*
 * Response wrapper with an integer code and a FamilyDetailData under data.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyDetailResulyInfo {
    private int code;
    private FamilyDetailData data;

    public int getCode() {
        return code;
    }

    public FamilyDetailData getData() {
        return data;
    }
}
