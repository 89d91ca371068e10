/*
 * Holds a list of string ids, a RewardListBean with two lists of PkUserThmeBean, and a PKRankBean.
 * The getters return the same ArrayList objects that are stored. rankbean is set-only, with no
 * getter here.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class UserRewardBean {
    private ArrayList<String> pkuidList;
    private RewardListBean rewardList;
    private PKRankBean rankbean;

    public ArrayList<String> getPkuidList() {
        return pkuidList;
    }

    public RewardListBean getRewardList() {
        return rewardList;
    }

    public void setRankbean(PKRankBean rankbean) {
        this.rankbean = rankbean;
    }

    /**
     * list0 and list1 are separate lists; neither getter copies or merges them.
     */
    public static class RewardListBean {
        private ArrayList<PkUserThmeBean> list0;
        private ArrayList<PkUserThmeBean> list1;

        public ArrayList<PkUserThmeBean> getList0() {
            return list0;
        }

        public ArrayList<PkUserThmeBean> getList1() {
            return list1;
        }
    }
}
