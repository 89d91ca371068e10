/*
 * Wraps an ArrayList of FrienfListTembean entries returned by getData.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class FrienfListBean {
    private ArrayList<FrienfListTembean> data;

    public ArrayList<FrienfListTembean> getData() {
        return data;
    }
}
