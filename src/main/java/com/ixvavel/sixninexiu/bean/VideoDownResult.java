/*
 * Reply made of a status code, a message and a data block whose only field is backup_url; code,
 * message, data or backup_url may each be left at 0 or null.
 */
package com.ixvavel.sixninexiu.bean;

/** The backup line of a live stream. */
public class VideoDownResult {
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

    public static class DataBean {
        private String backup_url;

        public String getBackup_url() {
            return backup_url;
        }
    }
}
