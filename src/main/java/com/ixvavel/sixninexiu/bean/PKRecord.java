/*
 * Holds a result code plus a DataBean with three counters kept as strings and a list of
 * PkRecordInfo. Each PkRecordInfo holds a list of PkUser entries with picture, name and result
 * text. Reading a PkUser takes getData, then getPkList, then getPkuid, and any of these may return
 * null, so each step needs a null check.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKRecord {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class PkRecordInfo {
        private List<PkUser> pkuid;

        public List<PkUser> getPkuid() {
            return pkuid;
        }
    }

    public static class PkUser {
        private String headimage;
        private String nickname;
        private String pkresult;

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPkresult() {
            return pkresult;
        }
    }

    public static class DataBean {
        /**
         * The counts are Strings, so arithmetic on them needs parsing first.
         */
        private String succPkNum;
        private String succPkPro;
        private String totalPkNum;
        private List<PkRecordInfo> pkList;

        public String getSuccPkNum() {
            return succPkNum;
        }

        public String getSuccPkPro() {
            return succPkPro;
        }

        public String getTotalPkNum() {
            return totalPkNum;
        }

        public List<PkRecordInfo> getPkList() {
            return pkList;
        }
    }
}
