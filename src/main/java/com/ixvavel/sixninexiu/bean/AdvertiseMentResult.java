/*
 * Response wrapper holding an int code plus the ad list, which getData returns as the same
 * ArrayList the object holds.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseMentResult {
    private int code;
    private ArrayList<AdvertiseMent> data;

    public int getCode() {
        return code;
    }

    public ArrayList<AdvertiseMent> getData() {
        return data;
    }
}
