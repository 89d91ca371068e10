/*
 * Pairs a status code with one MBLive3V3DataBean snapshot.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLive3V3DataInfo {
    private int code;
    private MBLive3V3DataBean data;

    public int getCode() {
        return code;
    }

    public MBLive3V3DataBean getData() {
        return data;
    }
}
