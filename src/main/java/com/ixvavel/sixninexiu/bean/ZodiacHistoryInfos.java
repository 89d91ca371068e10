/*
 * Zodiac history response: a code plus an ArrayList of ZodiacHistoryItem rows in data.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class ZodiacHistoryInfos {
    private int code;
    private ArrayList<ZodiacHistoryItem> data;

    public int getCode() {
        return code;
    }

    public ArrayList<ZodiacHistoryItem> getData() {
        return data;
    }
}
