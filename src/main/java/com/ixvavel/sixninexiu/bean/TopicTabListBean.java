/*
 * Response holding a code and the list of TopicTab entries, possibly null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class TopicTabListBean {
    private List<TopicTab> data;
    private int code;

    public List<TopicTab> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
