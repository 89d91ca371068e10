/*
 * Nests the card's values one level down: the outer object carries only a code and a DataBean, so
 * readers call getData before any getter of the card itself.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/** The gift-wall card of an anchor: rank, total, avatar and the top users. */
public class CardInfoIndexBaseBean {
    /**
     * A boxed Integer rather than an int, so it can be null, and unboxing a null code into an int
     * throws NullPointerException; anchorrank is boxed the same way.
     */
    private Integer code;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Integer anchorrank;
        private String headimage;
        private String nickname;
        private String total;
        private ArrayList<CardInfoUserRankBean> userrank;

        public Integer getAnchorrank() {
            return anchorrank;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal() {
            return total;
        }

        public ArrayList<CardInfoUserRankBean> getUserrank() {
            return userrank;
        }

        /**
         * The only setter here; it swaps in a different list reference, which may be null.
         */
        public void setUserrank(ArrayList<CardInfoUserRankBean> userrank) {
            this.userrank = userrank;
        }
    }
}
