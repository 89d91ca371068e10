package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FriendListDataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public static class ListBean {
            private String first_case;
            private List<UserListBean> useres;

            public String getFirst_case() {
                return first_case;
            }

            public List<UserListBean> getUseres() {
                return useres;
            }
        }
    }
}
