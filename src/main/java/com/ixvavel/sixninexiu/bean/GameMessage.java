/*
 * Splits a game message into a head and a body. The head carries the int msgid. The body carries
 * inner and outer ids and names, timing, result and status, winId and winName, and a list of
 * GameUserInfo users. Every field is read-only here, so int fields read 0 and object fields read
 * null when never set; a caller reading users or a name must check for null first.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GameMessage {
    private MsgbodyBean msgbody;
    private MsgheadBean msghead;

    public MsgbodyBean getMsgbody() {
        return msgbody;
    }

    public MsgheadBean getMsghead() {
        return msghead;
    }

    /** The message head: msgid tells the kind of game message. */
    public static class MsgheadBean {
        private int msgid;

        public int getMsgid() {
            return msgid;
        }
    }

    public static class MsgbodyBean {
        private int inner_id;
        private String inner_name;
        /**
         * lessTime is an int while time is a String; the two are stored independently, and neither
         * is derived from the other here.
         */
        private int lessTime;
        private int outer_id;
        private String outer_name;
        private int result;
        private int status;
        private String time;
        private List<GameUserInfo> users;
        private String winId;
        private String winName;

        public int getInner_id() {
            return inner_id;
        }

        public String getInner_name() {
            return inner_name;
        }

        public int getLessTime() {
            return lessTime;
        }

        public int getOuter_id() {
            return outer_id;
        }

        public String getOuter_name() {
            return outer_name;
        }

        public int getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public List<GameUserInfo> getUsers() {
            return users;
        }

        public String getWinId() {
            return winId;
        }

        public String getWinName() {
            return winName;
        }
    }
}
