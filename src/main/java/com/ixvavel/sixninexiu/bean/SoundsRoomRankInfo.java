/*
 * Rank response: a code and a list of DataBean entries, each with uid, rid, nickname, head image,
 * an isFollow int and an outtime long.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SoundsRoomRankInfo {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headimage;
        private int isFollow;
        private String nickname;
        private long outtime;
        private int rid;
        private int uid;

        public String getHeadimage() {
            return headimage;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * isFollow and outtime are the only mutable fields, so an entry already in a list can be
         * updated in place without replacing it.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickname() {
            return nickname;
        }

        public long getOuttime() {
            return outtime;
        }

        public void setOuttime(long outtime) {
            this.outtime = outtime;
        }

        public int getRid() {
            return rid;
        }

        public int getUid() {
            return uid;
        }
    }
}
