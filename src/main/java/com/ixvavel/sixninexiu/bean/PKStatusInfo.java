/*
 * Pairs an int code with a DataBean whose only field is an int status. Both ints default to 0 when
 * unset, and data defaults to null.
 */
package com.ixvavel.sixninexiu.bean;

public class PKStatusInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
