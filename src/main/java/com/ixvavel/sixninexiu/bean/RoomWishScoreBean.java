package com.ixvavel.sixninexiu.bean;

/**
 * A room's celebration-party wish score: the score text, progress rate, level, the celebration
 * type (above 0 during a party) and whether the party notice is on (1).
 */
public class RoomWishScoreBean {
    private String wish_score;
    private Float celebration_party_rate;
    private Integer level;
    private Integer celebration_type;
    private Integer celebration_party_notice;

    public String getWish_score() {
        return wish_score;
    }

    public Float getCelebration_party_rate() {
        return celebration_party_rate;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getCelebration_type() {
        return celebration_type;
    }

    public Integer getCelebration_party_notice() {
        return celebration_party_notice;
    }
}
