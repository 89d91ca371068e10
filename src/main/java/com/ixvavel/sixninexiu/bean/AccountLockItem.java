/*
 * Pairs a name with an integer lock value, and both fields are read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class AccountLockItem {
    private int lock;
    private String name;

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }
}
