/*
 * An int code plus a HashMap from string keys to lists of Account; getData returns that map
 * itself, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class BeautyNumberList {
    private int code;
    private HashMap<String, ArrayList<Account>> data;

    public int getCode() {
        return code;
    }

    public HashMap<String, ArrayList<Account>> getData() {
        return data;
    }
}
