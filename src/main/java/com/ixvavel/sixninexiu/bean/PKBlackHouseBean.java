package com.ixvavel.sixninexiu.bean;

/** A PK black-house punishment. */
public class PKBlackHouseBean {
    private PKBlackHouse data;

    public PKBlackHouse getData() {
        return data;
    }
}
