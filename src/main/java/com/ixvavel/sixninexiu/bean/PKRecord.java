package com.ixvavel.sixninexiu.bean;

public class PKRecord {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public static class PkRecordInfo {
        private String pkuid;

        public String getPkuid() {
            return pkuid;
        }
    }
}
