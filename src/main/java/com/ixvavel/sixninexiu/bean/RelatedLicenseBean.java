/*
 * Holds an int code and a list of DataBean rows. Each row pairs an item name with the text shown
 * for it, and every value here is read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class RelatedLicenseBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row. itemName labels the entry and showData is its display text, and both stay null
     * unless the row is filled from outside this class.
     */
    public static class DataBean {
        private String itemName;
        private String showData;

        public String getItemName() {
            return itemName;
        }

        public String getShowData() {
            return showData;
        }
    }
}
