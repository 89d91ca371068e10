/*
 * Read-only holder whose data wraps a list of entries, each with an int status, and a list of log
 * strings. It has no setters or constructors, so every field stays null or 0 unless filled
 * reflectively, and the getters hand back the stored lists themselves.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class TrueLoveTaskResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<String> logList;

        public List<ListBean> getList() {
            return list;
        }

        public List<String> getLogList() {
            return logList;
        }

        public static class ListBean {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
