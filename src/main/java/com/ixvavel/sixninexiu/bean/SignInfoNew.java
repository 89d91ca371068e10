/*
 * Wrapper exposing one SignDataNew both through the public data field and through getData.
 */
package com.ixvavel.sixninexiu.bean;

public class SignInfoNew {
    public SignDataNew data;

    public SignDataNew getData() {
        return data;
    }
}
