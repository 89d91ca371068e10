/*
 * Holds a page of system messages: a status code, then in DataBean a total count and a list of
 * read-only ListBean entries with title, content and tm_id.
 */
package com.ixvavel.sixninexiu.bean;

public class IMSystemMessage {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is stored on its own, not computed from list.
         */
        private int total;
        private java.util.List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String content;
            private String title;
            private String tm_id;

            public String getTm_id() {
                return tm_id;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
