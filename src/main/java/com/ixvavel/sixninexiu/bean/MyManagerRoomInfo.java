package com.ixvavel.sixninexiu.bean;

public class MyManagerRoomInfo {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        public static class RoomListBean {
            private String follownum;
            private String headframe;
            private String headimage;
            private String level;
            private String nickname;
            private int rid;
            private int roomtype;
            private String status;
            private String timestr;

            public String getFollownum() {
                return follownum;
            }

            public String getHeadframe() {
                return headframe;
            }

            public String getHeadimage() {
                return headimage;
            }

            public String getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRid() {
                return rid;
            }

            public int getRoomtype() {
                return roomtype;
            }

            public String getStatus() {
                return status;
            }

            public String getTimestr() {
                return timestr;
            }
        }
    }
}
