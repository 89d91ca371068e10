/*
 * Response wrapper exposing one EdgeOnJunior as data, with no code field.
 */
package com.ixvavel.sixninexiu.bean;

public class EdgeOnJuniorBean {
    private EdgeOnJunior data;

    public EdgeOnJunior getData() {
        return data;
    }
}
