/*
 * Wraps one WorShipInfoBean object, reached through getData only.
 */
package com.ixvavel.sixninexiu.bean;

public class BaseWorShipInfoBean {
    private WorShipInfoBean data;

    public WorShipInfoBean getData() {
        return data;
    }
}
