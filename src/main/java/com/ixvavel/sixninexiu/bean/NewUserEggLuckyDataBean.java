/*
 * One record of three strings, giftnamestr, name and tm, read through getters without parsing.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserEggLuckyDataBean {
    private String giftnamestr;
    private String name;
    private String tm;

    public String getGiftnamestr() {
        return giftnamestr;
    }

    public String getName() {
        return name;
    }

    public String getTm() {
        return tm;
    }
}
