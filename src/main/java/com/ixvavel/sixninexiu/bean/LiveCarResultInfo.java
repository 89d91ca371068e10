/*
 * Wraps a LiveCar list under data with no status code.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class LiveCarResultInfo {
    private List<LiveCar> data;

    public List<LiveCar> getData() {
        return data;
    }
}
