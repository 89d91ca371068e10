/*
 * Wraps one S9PKDataBean, and getData is null when it is absent.
 */
package com.ixvavel.sixninexiu.bean;

public class S9PKDataInfo {
    private S9PKDataBean data;

    public S9PKDataBean getData() {
        return data;
    }
}
