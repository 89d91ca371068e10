package com.ixvavel.sixninexiu.bean;

public class RealLoveDailyTaskInfo {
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
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
