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

    /** The card the chat shows: what ChatDynamicData reads back from it, its kind and its room. */
    public static class ChatDynamic extends ChatDynamicData {
        /** The personal-page card sent with the dynamic, of the same shape. */
        private ChatDynamic personData;
        private String msgType;
        private String room_type;

        public ChatDynamic getPersonData() {
            return personData;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setRid(int rid) {
            this.rid = String.valueOf(rid);
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }
    }
}
