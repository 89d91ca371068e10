/*
 * Wraps one FirstRechangeNewDataBean payload behind the read-only getData.
 */
package com.ixvavel.sixninexiu.bean;

public class FirstRechangeNewResultBean {
    private FirstRechangeNewDataBean data;

    public FirstRechangeNewDataBean getData() {
        return data;
    }
}
