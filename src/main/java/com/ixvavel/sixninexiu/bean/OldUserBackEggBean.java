/*
 * Wraps a DataBean holding desc and img strings and an int isMax, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class OldUserBackEggBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String img;
        /**
         * An int, not a boolean; it reads 0 when absent.
         */
        private int isMax;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public int getIsMax() {
            return isMax;
        }
    }
}
