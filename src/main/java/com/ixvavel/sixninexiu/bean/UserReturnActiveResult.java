/*
 * Wraps one UserReturnActiveData as data; it is null until filled reflectively.
 */
package com.ixvavel.sixninexiu.bean;

public class UserReturnActiveResult {
    private UserReturnActiveData data;

    public UserReturnActiveData getData() {
        return data;
    }
}
