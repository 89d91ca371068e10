package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The first-recharge gifts shown once the first charge is made. */
public class FirstRechargeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<FirstGiftList> giftList;

        public String getContent() {
            return content;
        }

        public List<FirstGiftList> getGiftList() {
            return giftList;
        }
    }
}
