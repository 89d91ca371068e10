/*
 * Carries a status code and a nested DataBean of three integer status flags named for attention,
 * comment and private notices. All values are read through getters and none have setters.
 */
package com.ixvavel.sixninexiu.bean;

public class MessageNoticeSetBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each flag defaults to 0 when absent, because an int field cannot be null.
     */
    public static class DataBean {
        private int attention_status;
        private int comment_status;
        private int private_status;

        public int getAttention_status() {
            return attention_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public int getPrivate_status() {
            return private_status;
        }
    }
}
