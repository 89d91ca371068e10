/*
 * One support contact: a title, phone and qq as strings, plus limit_level, an int that is 0 when
 * absent.
 */
package com.ixvavel.sixninexiu.bean;

public class ServiceAgentInfo {
    private int limit_level;
    private String phone;
    private String qq;
    private String title;

    public int getLimit_level() {
        return limit_level;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getTitle() {
        return title;
    }
}
