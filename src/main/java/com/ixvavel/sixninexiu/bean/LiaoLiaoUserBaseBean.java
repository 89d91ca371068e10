/*
 * Pairs a status code with a flat LiaoLiaoBean list, without the paging fields LiaoLiaoBaseBean
 * has.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class LiaoLiaoUserBaseBean {
    private int code;
    private List<LiaoLiaoBean> data;

    public int getCode() {
        return code;
    }

    public List<LiaoLiaoBean> getData() {
        return data;
    }
}
