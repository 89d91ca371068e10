/*
 * Holds a code and a DataBean list whose ListBean class has no members, so each entry carries no
 * readable value here.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class RealLovePrivilegeInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
