/*
 * Holds a list of option entries, each with an index, an option key, the optioname label and an
 * int value; the list and its fields have no setters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceSetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int index;
        private String option;
        private String optioname;
        private int value;

        public int getIndex() {
            return index;
        }

        public String getOption() {
            return option;
        }

        public String getOptioname() {
            return optioname;
        }

        public int getValue() {
            return value;
        }
    }
}
