package com.ixvavel.sixninexiu.bean;

public class LiveRoomBgImageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class ListBean {
            private String id;
            private String url;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
