package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The gift-wall gifts (lit or not) with the number of gifts that can be lit. */
public class GiftLightBaseBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftLightBean> list;
        private Integer total;

        public List<GiftLightBean> getList() {
            return list;
        }

        public Integer getTotal() {
            return total;
        }
    }
}
