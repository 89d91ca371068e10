/*
 * Wraps a single PKData under data, which getData returns as stored and which is null until
 * assigned.
 */
package com.ixvavel.sixninexiu.bean;

public class PKResponse {
    private PKData data;

    public PKData getData() {
        return data;
    }
}
