/*
 * Carries a code, a message and a FlowData whose productList holds FlowProduct entries. Reaching a
 * product goes through getData and then getProductList, and either call can return null when its
 * field was never set. Nothing in this class changes the fields after construction.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FlowListResult {
    private int code;
    private FlowData data;
    private String message;

    public int getCode() {
        return code;
    }

    public FlowData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class FlowData {
        private List<FlowProduct> productList;

        public List<FlowProduct> getProductList() {
            return productList;
        }
    }

    /**
     * One mobile data package: its id, its name (e.g. "100M") and its price in coins.
     */
    public static class FlowProduct {
        private String productId;
        private String productName;
        /**
         * Price is an int, so a price that was never set reads 0 rather than null.
         */
        private int price;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getPrice() {
            return price;
        }
    }
}
