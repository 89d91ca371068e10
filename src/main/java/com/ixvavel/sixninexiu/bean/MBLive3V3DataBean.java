/*
 * Carries a 3v3 match snapshot: red and blue team totals and center uids, the current addition
 * team, remaining time, status, winning team name, per-team member lists and the MVP.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MBLive3V3DataBean {
    private String blueCenterUid;
    private long blueTotalPrice;
    private String currentAdditionTeam;
    private String redCenterUid;
    private long redTotalPrice;
    private int remainTime;
    private int status;
    private String succTeamName;
    /**
     * A list of lists of MBLive3V3ListBean members; nothing in this class ties an outer index to
     * red or blue.
     */
    private List<List<MBLive3V3ListBean>> teamList;
    private MBLive3V3UserMvpBean userMvp;

    public String getBlueCenterUid() {
        return blueCenterUid;
    }

    public long getBlueTotalPrice() {
        return blueTotalPrice;
    }

    public String getCurrentAdditionTeam() {
        return currentAdditionTeam;
    }

    public String getRedCenterUid() {
        return redCenterUid;
    }

    public long getRedTotalPrice() {
        return redTotalPrice;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccTeamName() {
        return succTeamName;
    }

    public List<List<MBLive3V3ListBean>> getTeamList() {
        return teamList;
    }

    public MBLive3V3UserMvpBean getUserMvp() {
        return userMvp;
    }
}
