/*
 * Response wrapper exposing one AccountHideData through getData.
 */
package com.ixvavel.sixninexiu.bean;

public class AccountHideResponse {
    private AccountHideData data;

    public AccountHideData getData() {
        return data;
    }
}
