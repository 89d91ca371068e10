package com.ixvavel.sixninexiu.bean;

public class NewUserNiuEggBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gid;
        private String name;
        private String url;

        public String getGid() {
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
