/*
 * Holds one string field named and, read through getAnd.
 */
package com.ixvavel.sixninexiu.bean;

public class GameId {
    private String and;

    public String getAnd() {
        return and;
    }
}
