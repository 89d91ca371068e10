package com.ixvavel.sixninexiu.bean;

public class OldUserBackEggBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
