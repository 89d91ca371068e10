/*
 * Holds four Family lists, one each for all, day, month and week, each with its own getter and
 * setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class FamilyRankData {
    private ArrayList<Family> all;
    /**
     * This is the only one of the four typed as List rather than ArrayList, so setDay accepts any
     * List while the other three setters need an ArrayList.
     */
    private List<Family> day;
    private ArrayList<Family> month;
    private ArrayList<Family> week;

    public ArrayList<Family> getAll() {
        return all;
    }

    public void setAll(ArrayList<Family> all) {
        this.all = all;
    }

    public List<Family> getDay() {
        return day;
    }

    public void setDay(List<Family> day) {
        this.day = day;
    }

    public ArrayList<Family> getMonth() {
        return month;
    }

    public void setMonth(ArrayList<Family> month) {
        this.month = month;
    }

    public ArrayList<Family> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<Family> week) {
        this.week = week;
    }
}
