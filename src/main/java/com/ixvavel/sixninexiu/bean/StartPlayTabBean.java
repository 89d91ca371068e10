/*
 * The same class serves as the response envelope (code, message, data) and, through DataBean.list,
 * as each tab item with its own id, name, des and imgUrl, so the structure is recursive.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

import java.util.List;

public class StartPlayTabBean {
    private int code;
    private DataBean data;
    private String des;
    private int id;
    private String imgUrl;
    private String message;
    private String name;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public static class DataBean {
        private String remind;
        /**
         * Declared as ArrayList, not List, so getList hands back the concrete list type; it may be
         * null.
         */
        private ArrayList<StartPlayTabBean> list;

        public String getRemind() {
            return remind;
        }

        public ArrayList<StartPlayTabBean> getList() {
            return list;
        }
    }
}
