/*
 * An int code, a message, and a DataBean whose only field, replynum, is an int.
 */
package com.ixvavel.sixninexiu.bean;

/** A video's reply count. */
public class BaseNumInfo {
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

    /**
     * getReplynum returns 0 both when replynum was set to 0 and when it was never set.
     */
    public static class DataBean {
        private int replynum;

        public int getReplynum() {
            return replynum;
        }
    }
}
