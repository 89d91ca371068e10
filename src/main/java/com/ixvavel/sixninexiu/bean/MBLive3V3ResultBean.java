/*
 * Holds a 3v3 outcome: both center uids, the succTeam value and the MVP, without the totals or
 * team lists that MBLive3V3DataBean carries.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLive3V3ResultBean {
    private String blueCenterUid;
    private String redCenterUid;
    private String succTeam;
    private MBLive3V3UserMvpBean userMvp;

    public String getBlueCenterUid() {
        return blueCenterUid;
    }

    public String getRedCenterUid() {
        return redCenterUid;
    }

    public String getSuccTeam() {
        return succTeam;
    }

    public MBLive3V3UserMvpBean getUserMvp() {
        return userMvp;
    }
}
