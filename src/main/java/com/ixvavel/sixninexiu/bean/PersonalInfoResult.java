/*
 * Pairs an int code with one PersonalInfoBean under data, null until assigned.
 */
package com.ixvavel.sixninexiu.bean;

public class PersonalInfoResult {
    private int code;
    private PersonalInfoBean data;

    public int getCode() {
        return code;
    }

    public PersonalInfoBean getData() {
        return data;
    }
}
