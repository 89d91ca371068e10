package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A page of the chat-partner list, the last page number, and whether the tab is shown (0 = no). */
public class LiaoLiaoBaseBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Integer is_show_tab;
        private Integer last_page;
        private List<LiaoLiaoBean> data;

        public Integer getIs_show_tab() {
            return is_show_tab;
        }

        public Integer getLast_page() {
            return last_page;
        }

        public List<LiaoLiaoBean> getData() {
            return data;
        }
    }
}
