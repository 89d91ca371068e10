package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class CarDatas {
    private List<Car> data1;
    private String title;

    public List<Car> getData1() {
        return data1;
    }

    public String getTitle() {
        return title;
    }
}
