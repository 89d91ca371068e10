/*
 * A single process-wide counter held in a public static mutable field that any class can read or
 * change.
 */
package com.ixvavel.sixninexiu.common.util;

public class SharedCounter {

    public static int count = 0;

}
