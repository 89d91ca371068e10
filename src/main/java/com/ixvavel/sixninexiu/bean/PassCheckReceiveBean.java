/*
 * Wraps a DataBean holding one int status, which reads 0 when never set. data itself is null until
 * assigned.
 */
package com.ixvavel.sixninexiu.bean;

public class PassCheckReceiveBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
