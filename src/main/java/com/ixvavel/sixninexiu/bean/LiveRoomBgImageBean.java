/*
 * Holds a status code and, inside DataBean, a list of background image entries, each with an id, a
 * URL and a checked flag.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class LiveRoomBgImageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String url;
            /**
             * checked is the only writable field in ListBean; it defaults to false.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
