package com.ixvavel.sixninexiu.bean;

public class ChatDynamicBean {
    private int code;
    private ChatDynamicBean.ChatDynamic data;

    public int getCode() {
        return code;
    }

    public ChatDynamicBean.ChatDynamic getData() {
        return data;
    }

    public static class ChatDynamic {
        /** The personal-page card sent with the dynamic, of the same shape. */
        private ChatDynamic personData;
        private int type;
        private String msgType;
        private int rid;
        private String room_type;

        public ChatDynamic getPersonData() {
            return personData;
        }

        public int getType() {
            return type;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }
    }
}
