/*
 * Wraps a response code and message around a DataBean of card counts, each a plain int read
 * through a getter.
 */
package com.ixvavel.sixninexiu.bean;

public class ContentTalentRecardBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a primitive int, so a count that was never assigned reads as 0, the same as a
     * real zero.
     */
    public static class DataBean {
        private int dance_card_nums;
        private int is_pk_card;
        private int nvteam_card_nums;
        private int pk_card_nums;
        private int sing_card_nums;

        public int getDance_card_nums() {
            return dance_card_nums;
        }

        public int getIs_pk_card() {
            return is_pk_card;
        }

        public int getNvteam_card_nums() {
            return nvteam_card_nums;
        }

        public int getPk_card_nums() {
            return pk_card_nums;
        }

        public int getSing_card_nums() {
            return sing_card_nums;
        }
    }
}
