/*
 * Wraps one NewUserEggDataBean payload, read through getData; null when absent.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserEggBean {
    private NewUserEggDataBean data;

    public NewUserEggDataBean getData() {
        return data;
    }
}
