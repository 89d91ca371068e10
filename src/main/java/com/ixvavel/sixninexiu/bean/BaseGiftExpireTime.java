/*
 * Wraps a single data string behind a getter; it is null if never set.
 */
package com.ixvavel.sixninexiu.bean;

public class BaseGiftExpireTime {
    private String data;

    public String getData() {
        return data;
    }
}
