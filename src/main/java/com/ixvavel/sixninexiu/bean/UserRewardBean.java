package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UserRewardBean {
    private List<String> pkuidList;
    private List<PkUserThmeBean> rewardList;
    private PKRankBean rankbean;

    public List<String> getPkuidList() {
        return pkuidList;
    }

    public List<PkUserThmeBean> getRewardList() {
        return rewardList;
    }

    public void setRankbean(PKRankBean rankbean) {
        this.rankbean = rankbean;
    }
}
