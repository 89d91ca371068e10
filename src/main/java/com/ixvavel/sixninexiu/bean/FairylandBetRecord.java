package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The bets of one treasure-hunt order: per gift, how many times it was bet on. */
public class FairylandBetRecord {
    private List<BetItem> lists;

    public List<BetItem> getLists() {
        return lists;
    }

    public static class BetItem {
        private String gift_gid;
        private int count;

        public String getGift_gid() {
            return gift_gid;
        }

        public int getCount() {
            return count;
        }
    }
}
