package com.ixvavel.sixninexiu.bean;

/** A short video's like counts after a like or unlike. */
public class MicroVideoLikeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int likenum;
        private int num;

        public int getLikenum() {
            return likenum;
        }

        public int getNum() {
            return num;
        }
    }
}
