/*
 * Response wrapper holding a code plus a nested DataBean whose list contains ActivityInfo entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class ActivitiesResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * No default is set, so getList returns null until the field is assigned.
         */
        private List<ActivityInfo> list;

        public List<ActivityInfo> getList() {
            return list;
        }
    }
}
