/*
 * Holds a single settable rid string and is Serializable.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Live implements Serializable {
    private String rid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
