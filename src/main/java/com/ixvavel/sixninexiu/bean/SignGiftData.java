/*
 * Read-only description of one sign-in gift. day and signNotice are ints, while days, num,
 * probability, type and unit stay strings, so any numeric use needs parsing by the caller; nothing
 * here validates or converts values.
 */
package com.ixvavel.sixninexiu.bean;

public class SignGiftData {
    private int day;
    private String days;
    private String name;
    private String num;
    private String pic;
    private String probability;
    private String type;
    private String unit;
    private int signNotice;
    private String desc;

    /** The sign-in day this gift belongs to. */
    public int getDay() {
        return day;
    }

    public String getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public String getProbability() {
        return probability;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public int getSignNotice() {
        return signNotice;
    }

    public String getDesc() {
        return desc;
    }
}
