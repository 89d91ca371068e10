/*
 * Wraps one UserReturnData given at construction, and no setter can replace that reference.
 */
package com.ixvavel.sixninexiu.bean;

public class UserReturnPayTaskBean {
    private UserReturnData data;

    public UserReturnPayTaskBean(UserReturnData data) {
        this.data = data;
    }

    public UserReturnData getData() {
        return data;
    }
}
