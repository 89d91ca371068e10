/*
 * Nests a list of ListBean entries inside DataBean, beside a status code and message. Each
 * ListBean is one user with headframe, a headimage120 string, nickname, uid and wealthlevel, all
 * strings read through getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MyManagerInfo {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list; the outer getData can also return null, so both levels
         * need checks before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String headframe;
            private String headimage120;
            private String nickname;
            private String uid;
            private String wealthlevel;

            public String getHeadframe() {
                return headframe;
            }

            public String getHeadimage120() {
                return headimage120;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUid() {
                return uid;
            }

            public String getWealthlevel() {
                return wealthlevel;
            }
        }
    }
}
