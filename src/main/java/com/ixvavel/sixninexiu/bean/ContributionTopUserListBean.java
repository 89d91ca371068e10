/*
 * Wraps a response code around one ContributionTopUserList, both read through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class ContributionTopUserListBean {
    private int code;
    private ContributionTopUserList data;

    public int getCode() {
        return code;
    }

    public ContributionTopUserList getData() {
        return data;
    }
}
