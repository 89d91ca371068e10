/*
 * The outer class holds nothing itself. Its nested Topic groups an actitle string, an int topicid,
 * a total string and a list of VideoRoomBean.VideoInfo items.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MvTopicBean {

    public static class Topic {
        private String actitle;
        private List<VideoRoomBean.VideoInfo> list;
        private int topicid;
        /**
         * Kept as a string, so any arithmetic needs parsing first.
         */
        private String total;

        public String getActitle() {
            return actitle;
        }

        public List<VideoRoomBean.VideoInfo> getList() {
            return list;
        }

        public int getTopicid() {
            return topicid;
        }

        public String getTotal() {
            return total;
        }
    }
}
