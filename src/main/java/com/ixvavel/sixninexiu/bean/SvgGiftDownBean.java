package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SvgGiftDownBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class GiftListBean {
        }

        public static class SvgaListBean {
            private int code;
            private List<Object> data;
            private String gid;
            private String updatetime;

            public int getCode() {
                return code;
            }

            public List<Object> getData() {
                return data;
            }

            public String getGid() {
                return gid;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
