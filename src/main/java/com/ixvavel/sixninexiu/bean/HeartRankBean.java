/*
 * Holds a status code and a UserBase list nested inside DataBean; reading it means
 * getData().getList(), and both start null when not filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class HeartRankBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserBase> list;

        public List<UserBase> getList() {
            return list;
        }
    }
}
