package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UserReturnActiveData {
    private List<GiftReturnItem> freeBag;
    private List<Object> gameList;
    private List<Object> rechargeList;

    public List<GiftReturnItem> getFreeBag() {
        return freeBag;
    }

    public List<Object> getGameList() {
        return gameList;
    }

    public List<Object> getRechargeList() {
        return rechargeList;
    }
}
