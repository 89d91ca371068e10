package com.ixvavel.sixninexiu.bean;

public class AccountCertifyData {
    private String certify_info;

    public String getCertify_info() {
        return certify_info;
    }
}
