/*
 * Wraps one MBLiveS12ResultData under data, with no status code.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLiveS12ResultBean {
    private MBLiveS12ResultData data;

    public MBLiveS12ResultData getData() {
        return data;
    }
}
