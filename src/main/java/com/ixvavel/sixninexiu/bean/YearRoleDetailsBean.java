/*
 * Response wrapper: a code plus the YearRoleDetails payload in data.
 */
package com.ixvavel.sixninexiu.bean;

public class YearRoleDetailsBean {
    private int code;
    private YearRoleDetails data;

    public int getCode() {
        return code;
    }

    public YearRoleDetails getData() {
        return data;
    }
}
