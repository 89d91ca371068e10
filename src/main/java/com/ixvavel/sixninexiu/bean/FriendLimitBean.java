/*
 * Carries a code and a DataBean in which limitNum and upperNum are strings and showLimit is an int
 * flag that reads 0 when never set; any comparison of the two strings needs parsing first.
 */
package com.ixvavel.sixninexiu.bean;

public class FriendLimitBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String limitNum;
        private int showLimit;
        private String upperNum;

        public String getLimitNum() {
            return limitNum;
        }

        public int getShowLimit() {
            return showLimit;
        }

        public String getUpperNum() {
            return upperNum;
        }
    }
}
