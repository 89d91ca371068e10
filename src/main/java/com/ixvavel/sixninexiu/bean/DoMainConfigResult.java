/*
 * Wraps one DoMainConfigBean, read through getData and null until assigned.
 */
package com.ixvavel.sixninexiu.bean;

public class DoMainConfigResult {
    private DoMainConfigBean data;

    public DoMainConfigBean getData() {
        return data;
    }
}
