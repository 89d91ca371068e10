/*
 * Wrapper holding one string, data, kept unparsed and returned as is.
 */
package com.ixvavel.sixninexiu.bean;

public class TenBilliconClickBagBean {
    private String data;

    public String getData() {
        return data;
    }
}
