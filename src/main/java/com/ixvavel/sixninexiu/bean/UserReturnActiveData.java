package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UserReturnActiveData {
    private String freeBag;
    private List<Object> gameList;
    private List<Object> rechargeList;

    public String getFreeBag() {
        return freeBag;
    }

    public List<Object> getGameList() {
        return gameList;
    }

    public List<Object> getRechargeList() {
        return rechargeList;
    }
}
