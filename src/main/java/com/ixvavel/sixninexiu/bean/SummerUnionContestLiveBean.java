/*
 * Read-only contest state: a stage string plus ints for gold_master_time and gold_master_num and
 * the is_die and is_first flags. Values are returned as stored, with no conversion.
 */
package com.ixvavel.sixninexiu.bean;

public class SummerUnionContestLiveBean {
    private int gold_master_time;
    private int is_die;
    private String stage;
    private int gold_master_num;
    private int is_first;

    public int getGold_master_time() {
        return gold_master_time;
    }

    public int getIs_die() {
        return is_die;
    }

    public String getStage() {
        return stage;
    }

    public int getGold_master_num() {
        return gold_master_num;
    }

    public int getIs_first() {
        return is_first;
    }
}
