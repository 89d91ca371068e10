/*
 * Reply with a code and a data block of one user's values: endTime, isStealth, headimage, myMoney,
 * nickname, vipMoney and vipUid. Every field except isStealth has a setter, so a caller can update
 * them in place.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceTokenResult {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {
        private int endTime;
        private int isStealth;
        private String headimage;
        /**
         * myMoney, vipMoney, vipUid and endTime are int, so values above 2147483647 cannot be held
         * and would wrap if assigned from a larger computed number.
         */
        private int myMoney;
        private String nickname;
        private int vipMoney;
        private int vipUid;

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getIsStealth() {
            return isStealth;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getMyMoney() {
            return myMoney;
        }

        public void setMyMoney(int myMoney) {
            this.myMoney = myMoney;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(int vipMoney) {
            this.vipMoney = vipMoney;
        }

        public int getVipUid() {
            return vipUid;
        }

        public void setVipUid(int vipUid) {
            this.vipUid = vipUid;
        }
    }
}
