/*
 * Wraps a year PK result together with the response code returned alongside it.
 */
package com.ixvavel.sixninexiu.bean;

public class YearPkResultBean {
    private int code;
    private YearPkResult data;

    public int getCode() {
        return code;
    }

    public YearPkResult getData() {
        return data;
    }
}
