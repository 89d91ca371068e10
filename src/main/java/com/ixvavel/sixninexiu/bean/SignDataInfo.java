/*
 * Response wrapper whose only content is a SignInfoData, returned as is by getData.
 */
package com.ixvavel.sixninexiu.bean;

public class SignDataInfo {
    private SignInfoData data;

    public SignInfoData getData() {
        return data;
    }
}
