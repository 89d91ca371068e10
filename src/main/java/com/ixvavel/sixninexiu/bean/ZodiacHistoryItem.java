/*
 * One zodiac history row: its time, the winner's name and id, and an id with a name for the inner
 * entry and for the outer entry. Every field has a setter. inner_id and outer_id are ints while
 * winId is a string, so matching a winner against them needs a conversion.
 */
package com.ixvavel.sixninexiu.bean;

public class ZodiacHistoryItem {
    private String time;
    private String winName;
    private int inner_id;
    private String inner_name;
    private int outer_id;
    private String outer_name;
    private String winId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWinName() {
        return winName;
    }

    public void setWinName(String winName) {
        this.winName = winName;
    }

    public void setInner_id(int inner_id) {
        this.inner_id = inner_id;
    }

    public void setInner_name(String inner_name) {
        this.inner_name = inner_name;
    }

    public void setOuter_id(int outer_id) {
        this.outer_id = outer_id;
    }

    public void setOuter_name(String outer_name) {
        this.outer_name = outer_name;
    }

    public void setWinId(String winId) {
        this.winId = winId;
    }
}
