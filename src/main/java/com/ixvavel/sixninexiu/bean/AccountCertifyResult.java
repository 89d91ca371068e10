/*
 * Top-level response wrapper whose data field holds an AccountCertifyData.
 */
package com.ixvavel.sixninexiu.bean;

public class AccountCertifyResult {
    private AccountCertifyData data;

    public AccountCertifyData getData() {
        return data;
    }
}
