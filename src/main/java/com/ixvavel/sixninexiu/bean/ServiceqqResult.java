/*
 * Holds an int code plus the list of ServiceAgentInfo contacts, and the list is null when absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class ServiceqqResult {
    private int code;
    private List<ServiceAgentInfo> data;

    public int getCode() {
        return code;
    }

    public List<ServiceAgentInfo> getData() {
        return data;
    }
}
