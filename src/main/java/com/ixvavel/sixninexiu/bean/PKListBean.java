/*
 * Nests PklistBean inside an empty DataBean inside an empty PKListBean. Only the innermost class
 * holds fields, five of them, each read through a getter with no setter.
 */
package com.ixvavel.sixninexiu.bean;

public class PKListBean {

    public static class DataBean {

        public static class PklistBean {
            private String duration;
            private String pkid;
            private String pktime;
            private String srcnickname;
            /**
             * The only numeric field; the other four are strings.
             */
            private int type;

            public String getDuration() {
                return duration;
            }

            public String getPkid() {
                return pkid;
            }

            public String getPktime() {
                return pktime;
            }

            public String getSrcnickname() {
                return srcnickname;
            }

            public int getType() {
                return type;
            }
        }
    }
}
