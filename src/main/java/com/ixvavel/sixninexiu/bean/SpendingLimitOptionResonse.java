/*
 * Response of a message and a DataBean whose list holds the option values as strings, reached via
 * getData().getList(); either level may be null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SpendingLimitOptionResonse {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
