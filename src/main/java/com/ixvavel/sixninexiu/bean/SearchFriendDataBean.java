package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SearchFriendDataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int label;
        private String uid;
        private String groupName;

        public int getLabel() {
            return label;
        }

        public String getUid() {
            return uid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
