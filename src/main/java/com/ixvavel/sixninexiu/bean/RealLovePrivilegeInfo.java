package com.ixvavel.sixninexiu.bean;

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

        public static class ListBean {
        }
    }
}
