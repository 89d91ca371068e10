/*
 * A mutable holder of two ints and three strings, each with a getter and setter that read or
 * replace the field directly without checks.
 */
package com.ixvavel.sixninexiu.bean;

public class ParsePrivateSetBean {
    private int index;
    private int value;
    private String option;
    /**
     * Spelled optioname, with one n. The getter and setter use the same spelling, so keep all
     * three in step when renaming.
     */
    private String optioname;
    private String title;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptioname() {
        return optioname;
    }

    public void setOptioname(String optioname) {
        this.optioname = optioname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
