/*
 * Response wrapper with an integer code and a nested FamilyHonouyData holding anchorNums, consume
 * and richNums, all as strings, so any numeric use needs parsing.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyHonouyBean {
    private int code;
    private FamilyHonouyBean.FamilyHonouyData data;

    public int getCode() {
        return code;
    }

    public FamilyHonouyBean.FamilyHonouyData getData() {
        return data;
    }

    public static class FamilyHonouyData {
        private String anchorNums;
        private String consume;
        private String richNums;

        public String getAnchorNums() {
            return anchorNums;
        }

        public String getConsume() {
            return consume;
        }

        public String getRichNums() {
            return richNums;
        }
    }
}
