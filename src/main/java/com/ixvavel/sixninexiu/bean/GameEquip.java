/*
 * Holds one string id, exposed through a read-only getter.
 */
package com.ixvavel.sixninexiu.bean;

public class GameEquip {
    private String id;

    public String getId() {
        return id;
    }
}
