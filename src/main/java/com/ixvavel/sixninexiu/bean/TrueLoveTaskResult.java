package com.ixvavel.sixninexiu.bean;

public class TrueLoveTaskResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class ListBean {
        }
    }
}
