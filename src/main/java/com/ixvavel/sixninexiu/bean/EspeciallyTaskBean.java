/*
 * Response with an integer code and a nested static Data class holding only a rid string.
 */
package com.ixvavel.sixninexiu.bean;

public class EspeciallyTaskBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String rid;

        public String getRid() {
            return rid;
        }
    }
}
