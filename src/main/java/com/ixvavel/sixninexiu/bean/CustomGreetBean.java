/*
 * Nests greeting content two levels down: getData returns a DataBean whose getContent list holds
 * ContentBean entries, each with say_content, say_type and speech_tm.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

public class CustomGreetBean {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Readers go from data to content to each entry, and any link can be null, so each step
         * needs a check.
         */
        private ArrayList<ContentBean> content;

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String say_content;
            private int say_type;
            private String speech_tm;

            public String getSay_content() {
                return say_content;
            }

            public int getSay_type() {
                return say_type;
            }

            public String getSpeech_tm() {
                return speech_tm;
            }
        }
    }
}
