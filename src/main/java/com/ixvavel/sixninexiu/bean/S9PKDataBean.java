/*
 * The state of one round: status, three int time values whose unit is not given here, and the team
 * list. teamList is null when absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class S9PKDataBean {
    private int boxTm;
    private int cardtime;
    private int remaintTime;
    private int status;
    private List<S9TeamListBean> teamList;

    public int getBoxTm() {
        return boxTm;
    }

    public int getCardtime() {
        return cardtime;
    }

    public int getRemaintTime() {
        return remaintTime;
    }

    public int getStatus() {
        return status;
    }

    public List<S9TeamListBean> getTeamList() {
        return teamList;
    }
}
