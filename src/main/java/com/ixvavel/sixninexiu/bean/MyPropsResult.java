/*
 * Splits the reply into three MyProps lists, carlist, viplist and giftlist, held under DataBean
 * beside a status code.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The user's props: mounts, VIP privileges and gifts. */
public class MyPropsResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each of the three lists is null if its key is absent, so check each one separately.
     */
    public static class DataBean {
        private List<MyProps> carlist;
        private List<MyProps> viplist;
        private List<MyProps> giftlist;

        public List<MyProps> getCarlist() {
            return carlist;
        }

        public List<MyProps> getViplist() {
            return viplist;
        }

        public List<MyProps> getGiftlist() {
            return giftlist;
        }
    }
}
