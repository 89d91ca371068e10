/*
 * Wraps one UserRewardBean as data; it is null until filled reflectively.
 */
package com.ixvavel.sixninexiu.bean;

public class UserRewardInfo {
    private UserRewardBean data;

    public UserRewardBean getData() {
        return data;
    }
}
