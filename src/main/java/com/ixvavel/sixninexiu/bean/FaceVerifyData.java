/*
 * Holds an orderNo and userId pair; Serializable so it can be passed between components.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FaceVerifyData implements Serializable {
    private String orderNo;
    private String userId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }
}
