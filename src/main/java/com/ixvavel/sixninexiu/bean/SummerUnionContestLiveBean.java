package com.ixvavel.sixninexiu.bean;

public class SummerUnionContestLiveBean {
    private int gold_master_time;
    private int is_die;
    private String stage;

    public int getGold_master_time() {
        return gold_master_time;
    }

    public int getIs_die() {
        return is_die;
    }

    public String getStage() {
        return stage;
    }
}
