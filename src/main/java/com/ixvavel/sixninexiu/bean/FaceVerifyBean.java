/*
 * Response wrapper exposing a FaceVerifyData as data, with no code field.
 */
package com.ixvavel.sixninexiu.bean;

public class FaceVerifyBean {
    private FaceVerifyData data;

    public FaceVerifyData getData() {
        return data;
    }
}
