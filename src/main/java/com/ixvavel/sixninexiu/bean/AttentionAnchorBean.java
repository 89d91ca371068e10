/*
 * An int code and a list of the nested AnchorInfo type. The nested type stores flags such as
 * isfollow and isLiveRemind as ints rather than booleans. Only those two flags have setters, so
 * callers can toggle them locally.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AttentionAnchorBean {
    private int code;
    private List<AnchorInfo> data;

    public int getCode() {
        return code;
    }

    public List<AnchorInfo> getData() {
        return data;
    }

    /**
     * Because this member class is named AnchorInfo, the List<AnchorInfo> field above resolves to
     * it, not to the package-level AnchorInfo.
     */
    public static class AnchorInfo {
        private int anchor;
        private int anchor_level_show;
        private String creditlevel;
        private String headimage;
        /**
         * An int flag with a setter; any int can be stored, because nothing limits it to 0 or 1.
         */
        private int isLiveRemind;
        private int is_love;
        /**
         * Also an int rather than a boolean, 0 by default, and changeable through setIsfollow.
         */
        private int isfollow;
        private String mobilelivetitle;
        private String nickname;
        private String signature;
        private String uid;
        /**
         * Kept as a String, like creditlevel, while anchor_level_show is an int.
         */
        private String wealthlevel;

        public int getAnchor() {
            return anchor;
        }

        public int getAnchor_level_show() {
            return anchor_level_show;
        }

        public String getCreditlevel() {
            return creditlevel;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getIsLiveRemind() {
            return isLiveRemind;
        }

        public void setIsLiveRemind(int isLiveRemind) {
            this.isLiveRemind = isLiveRemind;
        }

        public int getIs_love() {
            return is_love;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getMobilelivetitle() {
            return mobilelivetitle;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getUid() {
            return uid;
        }

        public String getWealthlevel() {
            return wealthlevel;
        }
    }
}
