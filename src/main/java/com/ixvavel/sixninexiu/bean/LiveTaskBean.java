/*
 * Holds a status code and a DataBean with status and tm ints; unlike most sibling beans every
 * field has a setter, so the object can be built and changed in code.
 */
package com.ixvavel.sixninexiu.bean;

public class LiveTaskBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private int tm;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTm() {
            return tm;
        }

        public void setTm(int tm) {
            this.tm = tm;
        }
    }
}
