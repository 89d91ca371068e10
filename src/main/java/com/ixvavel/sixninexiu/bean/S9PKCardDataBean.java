/*
 * Holds an int code plus one S9PKCardBean, and getData is null when no card object was set.
 */
package com.ixvavel.sixninexiu.bean;

public class S9PKCardDataBean {
    private int code;
    private S9PKCardBean data;

    public int getCode() {
        return code;
    }

    public S9PKCardBean getData() {
        return data;
    }
}
