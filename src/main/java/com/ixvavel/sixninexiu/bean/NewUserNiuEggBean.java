/*
 * Wraps a DataBean holding a long gid, a name and a url.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserNiuEggBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long, unlike the string gid fields in other beans here; 0 when absent.
         */
        private long gid;
        private String name;
        private String url;

        public long getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
