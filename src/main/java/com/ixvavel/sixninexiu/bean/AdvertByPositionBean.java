/*
 * Response wrapper holding a list of AdvertByPositiondata entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AdvertByPositionBean {
    private List<AdvertByPositiondata> data;

    public List<AdvertByPositiondata> getData() {
        return data;
    }
}
