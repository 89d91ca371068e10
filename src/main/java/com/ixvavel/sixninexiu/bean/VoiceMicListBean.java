/*
 * Reply for a voice room's mic list: a code, a message and a data block. The data block holds a
 * game id and game info, management and reconnect ints, nine mic slots, the caller's quiet and
 * request status, and a request count. code, data and each mic slot have setters, so a caller can
 * replace a slot or the whole block in place after loading.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceMicListBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private int gameId;
        /**
         * gameInfo is a GrapHatInfoBean and gameId is separate; nothing here keeps the two
         * consistent.
         */
        private GrapHatInfoBean gameInfo;
        private int isManageHost;
        private int isRepeatConnect;
        /**
         * The nine slots are separate fields, mic0 to mic8, not an array or list, so code that
         * picks a slot by number has to map each index to its own getter or setter; index 9 and
         * above has no slot, and any slot may be null.
         */
        private MicBean mic0;
        private MicBean mic1;
        private MicBean mic2;
        private MicBean mic3;
        private MicBean mic4;
        private MicBean mic5;
        private MicBean mic6;
        private MicBean mic7;
        private MicBean mic8;
        private int myQuietStatus;
        /**
         * The field and getter keep the spelling myRequsetStatus, which any code reading it by
         * name must match.
         */
        private int myRequsetStatus;
        private int requestNum;

        public int getGameId() {
            return gameId;
        }

        public GrapHatInfoBean getGameInfo() {
            return gameInfo;
        }

        public int getIsManageHost() {
            return isManageHost;
        }

        public int getIsRepeatConnect() {
            return isRepeatConnect;
        }

        public MicBean getMic0() {
            return mic0;
        }

        public void setMic0(MicBean mic0) {
            this.mic0 = mic0;
        }

        public MicBean getMic1() {
            return mic1;
        }

        public void setMic1(MicBean mic1) {
            this.mic1 = mic1;
        }

        public MicBean getMic2() {
            return mic2;
        }

        public void setMic2(MicBean mic2) {
            this.mic2 = mic2;
        }

        public MicBean getMic3() {
            return mic3;
        }

        public void setMic3(MicBean mic3) {
            this.mic3 = mic3;
        }

        public MicBean getMic4() {
            return mic4;
        }

        public void setMic4(MicBean mic4) {
            this.mic4 = mic4;
        }

        public MicBean getMic5() {
            return mic5;
        }

        public void setMic5(MicBean mic5) {
            this.mic5 = mic5;
        }

        public MicBean getMic6() {
            return mic6;
        }

        public void setMic6(MicBean mic6) {
            this.mic6 = mic6;
        }

        public MicBean getMic7() {
            return mic7;
        }

        public void setMic7(MicBean mic7) {
            this.mic7 = mic7;
        }

        public MicBean getMic8() {
            return mic8;
        }

        public void setMic8(MicBean mic8) {
            this.mic8 = mic8;
        }

        public int getMyQuietStatus() {
            return myQuietStatus;
        }

        public int getMyRequsetStatus() {
            return myRequsetStatus;
        }

        public int getRequestNum() {
            return requestNum;
        }
    }
}
