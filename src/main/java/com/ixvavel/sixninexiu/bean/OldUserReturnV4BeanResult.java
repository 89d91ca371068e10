/*
 * Wraps a DataBean with two int flags, is_come and old_user_v4, each 0 when absent and read
 * through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class OldUserReturnV4BeanResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_come;
        private int old_user_v4;

        public int getIs_come() {
            return is_come;
        }

        public int getOld_user_v4() {
            return old_user_v4;
        }
    }
}
