/*
 * Reply pairing a status code with a list of VipPrivilege levels; the list is null until something
 * assigns it.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VipPrivilegeDataBean {
    private int code;
    private List<VipPrivilege> data;

    public int getCode() {
        return code;
    }

    public List<VipPrivilege> getData() {
        return data;
    }
}
