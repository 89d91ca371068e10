/*
 * Serializable pair: diffNextWealth as a String and wealthlevelrate as an int, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class WealthBean implements Serializable {
    private String diffNextWealth;
    private int wealthlevelrate;

    public String getDiffNextWealth() {
        return diffNextWealth;
    }

    public int getWealthlevelrate() {
        return wealthlevelrate;
    }
}
