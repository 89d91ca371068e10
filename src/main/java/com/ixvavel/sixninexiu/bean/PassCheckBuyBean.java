package com.ixvavel.sixninexiu.bean;

/** Reply of the pass-check (blind box) purchase: what was opened is in data. */
public class PassCheckBuyBean {
    private PassCheckBuy data;

    public PassCheckBuy getData() {
        return data;
    }
}
