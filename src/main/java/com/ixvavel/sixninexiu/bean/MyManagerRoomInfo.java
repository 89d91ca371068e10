/*
 * Has the same outer shape as MyManagerInfo: a code, a message and a DataBean wrapping a list.
 * Here each RoomListBean describes a room with rid, roomtype and status, a follownum count, the
 * display fields headframe, headimage, level and nickname, and a timestr string.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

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
        private List<RoomListBean> list;

        public List<RoomListBean> getList() {
            return list;
        }

        public static class RoomListBean {
            /**
             * follownum, level, rid and status are strings, so numeric use needs parsing; roomtype
             * is the only int.
             */
            private String follownum;
            private String headframe;
            private String headimage;
            private String level;
            private String nickname;
            private String rid;
            /**
             * Defaults to 0 if absent, which cannot be told apart from a real 0.
             */
            private int roomtype;
            private String status;
            /**
             * Kept as text exactly as received; nothing here parses it.
             */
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

            public String getRid() {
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
