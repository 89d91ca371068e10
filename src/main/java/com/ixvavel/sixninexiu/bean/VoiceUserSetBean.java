/*
 * Holds two lists of the same IsAllowListBean type; nothing here stops one entry from appearing in
 * both.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceUserSetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Users allowed to call. */
        private List<IsAllowListBean> allowList;
        /** Users not allowed to call. */
        private List<IsAllowListBean> noAllowList;

        public List<IsAllowListBean> getAllowList() {
            return allowList;
        }

        public List<IsAllowListBean> getNoAllowList() {
            return noAllowList;
        }
    }
}
