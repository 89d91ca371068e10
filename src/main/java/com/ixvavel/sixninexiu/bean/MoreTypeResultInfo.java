package com.ixvavel.sixninexiu.bean;

public class MoreTypeResultInfo {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String hot;

        public String getHot() {
            return hot;
        }
    }
}
