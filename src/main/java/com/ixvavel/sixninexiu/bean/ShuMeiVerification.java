/*
 * Read-only response wrapper: a code plus a nested DataBean exposing one int flag, isOpen, reached
 * through getData().getIsOpen().
 */
package com.ixvavel.sixninexiu.bean;

public class ShuMeiVerification {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isOpen;

        public int getIsOpen() {
            return isOpen;
        }
    }
}
