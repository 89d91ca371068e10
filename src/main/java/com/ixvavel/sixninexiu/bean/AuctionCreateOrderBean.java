/*
 * An int code plus a nested DataBean whose only field, order_id, is kept as a String; both are
 * read through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AuctionCreateOrderBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** The order just created. */
    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
