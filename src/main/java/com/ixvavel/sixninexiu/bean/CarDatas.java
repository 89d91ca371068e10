/*
 * Groups a titled list of Car entries; getData1 returns the stored list itself, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class CarDatas {
    private ArrayList<Car> data1;
    private String title;

    public ArrayList<Car> getData1() {
        return data1;
    }

    public String getTitle() {
        return title;
    }
}
