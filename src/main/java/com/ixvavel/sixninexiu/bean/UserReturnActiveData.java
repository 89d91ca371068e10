package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The returning-user activity: the free bags, the recharge gifts with their end time, and the
 * lottery game's status and end time (times are seconds left).
 */
public class UserReturnActiveData {
    private List<GiftReturnItem> freeBag;
    private GameList gameList;
    private RechargeList rechargeList;

    public List<GiftReturnItem> getFreeBag() {
        return freeBag;
    }

    public GameList getGameList() {
        return gameList;
    }

    public RechargeList getRechargeList() {
        return rechargeList;
    }

    public static class RechargeList {
        private long over_time;
        private List<UserReturnPayItem> list;

        public long getOver_time() {
            return over_time;
        }

        public List<UserReturnPayItem> getList() {
            return list;
        }
    }

    public static class GameList {
        private int game_status;
        private long time;

        public int getGame_status() {
            return game_status;
        }

        public long getTime() {
            return time;
        }
    }
}
