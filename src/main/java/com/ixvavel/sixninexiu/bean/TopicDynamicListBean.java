/*
 * Response for a topic page: a code and a DataBean holding the Topic itself and its list of
 * Dynamic entries; either may be null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class TopicDynamicListBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<Dynamic> dynamicData;
        private Topic topicData;

        public List<Dynamic> getDynamicData() {
            return dynamicData;
        }

        public Topic getTopicData() {
            return topicData;
        }
    }
}
