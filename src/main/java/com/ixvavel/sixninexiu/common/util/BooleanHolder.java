/*
 * Wraps a single boolean, fixed at construction and read through getValue.
 */
package com.ixvavel.sixninexiu.common.util;

public final class BooleanHolder {
    private final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
