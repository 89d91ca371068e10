/*
 * Holds a status code, a message and a list of DataBean entries. Each entry gives fbadge, gid,
 * headimage, nickname and wealthlevel strings plus an int level, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MyGuardInfo {
    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String fbadge;
        private String gid;
        private String headimage;
        /**
         * level is an int but wealthlevel is a String, so the two cannot be compared without
         * parsing wealthlevel first.
         */
        private int level;
        private String nickname;
        private String wealthlevel;

        public String getFbadge() {
            return fbadge;
        }

        public String getGid() {
            return gid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWealthlevel() {
            return wealthlevel;
        }
    }
}
