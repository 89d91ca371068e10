/*
 * Wraps one certification-info object, read through a single getter.
 */
package com.ixvavel.sixninexiu.bean;

public class AccountCertifyData {
    private CertifyInfo certify_info;

    public CertifyInfo getCertify_info() {
        return certify_info;
    }
}
