/*
 * Gathers the values of one page: agreement texts, tips, banners, options, a show_agreement int
 * and a nested UserInfo. Each has a getter and none has a setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class Data {
    private String agreement_name;
    private String charge_agreement;
    private String forbid_tip;
    /**
     * getBanners and getOptions return these lists themselves, so a caller that changes them
     * changes this object too.
     */
    private List<Banner> banners;
    private String recharge_agreement;
    private List<Option> options;
    private int show_agreement;
    private String tips;
    /**
     * Can be null, so getUser_info().getMoney() needs a check first.
     */
    private UserInfo user_info;

    public String getAgreement_name() {
        return agreement_name;
    }

    public String getCharge_agreement() {
        return charge_agreement;
    }

    public String getForbid_tip() {
        return forbid_tip;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getRecharge_agreement() {
        return recharge_agreement;
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getShow_agreement() {
        return show_agreement;
    }

    public String getTips() {
        return tips;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    /** The paying user's balance as shown on the recharge page. */
    public static class UserInfo {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
