/*
 * Holds code, message and a DataBean whose day list holds UserBase rows; reading the rank means
 * getData().getDay(), and data is null if unfilled.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A live room's daily contribution rank. */
public class MBRankResultInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserBase> day;

        public List<UserBase> getDay() {
            return day;
        }
    }
}
