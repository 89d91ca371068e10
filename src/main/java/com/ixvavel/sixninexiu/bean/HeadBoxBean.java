package com.ixvavel.sixninexiu.bean;

/**
 * The reply to getHeadFrameInfo: code and message, and in data the head frame's name, how it is
 * obtained and until when it holds.
 */
public class HeadBoxBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String way;
        private String deadline;

        public String getName() {
            return name;
        }

        public String getWay() {
            return way;
        }

        public String getDeadline() {
            return deadline;
        }
    }
}
