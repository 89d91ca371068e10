package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A user's gift wall: how many gifts and the top ones. */
public class PersonalGiftWallBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gift_count;
        private List<PersonalGiftWall> gift_rank;

        public int getGift_count() {
            return gift_count;
        }

        public List<PersonalGiftWall> getGift_rank() {
            return gift_rank;
        }
    }
}
