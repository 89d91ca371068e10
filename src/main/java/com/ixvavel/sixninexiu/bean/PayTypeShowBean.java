/*
 * A Serializable pair of a string rightsrc and an int type, each read-only through a getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PayTypeShowBean implements Serializable {
    private String rightsrc;
    private int type;

    public String getRightsrc() {
        return rightsrc;
    }

    public int getType() {
        return type;
    }
}
