/*
 * Pairs a response code with an ActiveGuildGameResult, and both are read only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class ActiveGuildGameData {
    private int code;
    private ActiveGuildGameResult data;

    public int getCode() {
        return code;
    }

    public ActiveGuildGameResult getData() {
        return data;
    }
}
