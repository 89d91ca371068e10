/*
 * Wraps a status code and a DataBean whose single int isFollow is 0 when the key is absent.
 */
package com.ixvavel.sixninexiu.bean;

public class PKAttentionResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isFollow;

        public int getIsFollow() {
            return isFollow;
        }
    }
}
