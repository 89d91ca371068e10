package com.ixvavel.sixninexiu.bean;

/** A returning user's lucky value and the days the activity has left. */
public class OldUserBackLuckyBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int lucky_value;
        private long times;

        public int getLucky_value() {
            return lucky_value;
        }

        public long getTimes() {
            return times;
        }
    }
}
