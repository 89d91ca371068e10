/*
 * Response wrapper whose only content is a Data object in data.
 */
package com.ixvavel.sixninexiu.bean;

public class ZhiFuResult {
    private Data data;

    public Data getData() {
        return data;
    }
}
