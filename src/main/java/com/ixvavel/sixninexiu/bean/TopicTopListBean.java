/*
 * Response holding a code and a list of Topic entries; the list may be null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class TopicTopListBean {
    private int code;
    private List<Topic> data;

    public int getCode() {
        return code;
    }

    public List<Topic> getData() {
        return data;
    }
}
