/*
 * Read-only pair of strings, fid and mtype, that no setter or constructor can set.
 */
package com.ixvavel.sixninexiu.bean;

public class UserFamilyDataInfoData {
    private String fid;
    private String mtype;

    public String getFid() {
        return fid;
    }

    public String getMtype() {
        return mtype;
    }
}
