package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceSetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String index;
        private String option;
        private String optioname;
        private String value;

        public String getIndex() {
            return index;
        }

        public String getOption() {
            return option;
        }

        public String getOptioname() {
            return optioname;
        }

        public String getValue() {
            return value;
        }
    }
}
