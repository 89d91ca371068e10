/*
 * Response listing gift resources. giftList gives a gid and updatetime for each gift, while
 * svgaList, mp4GiftList and mp4CarList share one entry type that also carries its own code and
 * data list.
 */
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

    /**
     * Any of the four lists may be null when absent, since no field has an initializer.
     */
    public static class DataBean {
        private List<GiftListBean> giftList;
        private List<SvgaListBean> svgaList;
        private List<SvgaListBean> mp4GiftList;
        private List<SvgaListBean> mp4CarList;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public List<SvgaListBean> getSvgaList() {
            return svgaList;
        }

        public List<SvgaListBean> getMp4GiftList() {
            return mp4GiftList;
        }

        public List<SvgaListBean> getMp4CarList() {
            return mp4CarList;
        }

        public static class GiftListBean {
            private String gid;
            private String updatetime;

            public String getGid() {
                return gid;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }

        public static class SvgaListBean {
            private int code;
            /**
             * List<Object> leaves the element type open, so callers must check and cast each
             * entry.
             */
            private List<Object> data;
            private String gid;
            /**
             * updatetime is a string, not a number, so ordering two values needs parsing first.
             */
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
