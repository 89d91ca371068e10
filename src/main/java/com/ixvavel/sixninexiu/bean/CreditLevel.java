/*
 * Holds credit figures as text and the level and its rate as ints, and is Serializable. The getter
 * for the field named getCredit is getGetCredit, which is separate from getCredit, the getter that
 * returns credit.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CreditLevel implements Serializable {
    private String credit;
    private String diffNextCredit;
    private String getCredit;
    private int livelevel;
    private int livelevelrate;
    private String nextLivelevel;

    public String getCredit() {
        return credit;
    }

    public String getDiffNextCredit() {
        return diffNextCredit;
    }

    public String getGetCredit() {
        return getCredit;
    }

    public int getLivelevel() {
        return livelevel;
    }

    public int getLivelevelrate() {
        return livelevelrate;
    }

    public String getNextLivelevel() {
        return nextLivelevel;
    }
}
