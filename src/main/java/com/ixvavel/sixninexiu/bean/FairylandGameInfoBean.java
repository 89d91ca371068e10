/*
 * Response wrapper exposing one FairylandGameInfo round state as data.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandGameInfoBean {
    private FairylandGameInfo data;

    public FairylandGameInfo getData() {
        return data;
    }
}
