/*
 * Carries a code and a list of DataBean entries, each holding one int field, have, that reads 0
 * when never set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FlowerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int have;

        public int getHave() {
            return have;
        }
    }
}
