/*
 * Response wrapper pairing an int code with a list of AdvertiseInfo items.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AdvertiseResultInfo {
    private List<AdvertiseInfo> data;
    private int code;

    public List<AdvertiseInfo> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
