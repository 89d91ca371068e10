/*
 * Carries the single message string read from a worship response.
 */
package com.ixvavel.sixninexiu.bean;

public class WorShipBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
