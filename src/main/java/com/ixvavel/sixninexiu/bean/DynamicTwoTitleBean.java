/*
 * A second-level title option with name and type; Serializable so DynamicOneTitleBean can parcel
 * its list.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicTwoTitleBean implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
