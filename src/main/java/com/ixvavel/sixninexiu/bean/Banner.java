/*
 * Three strings, act_url, alert_banner and banner, exposed only through getters and never set
 * within this class.
 */
package com.ixvavel.sixninexiu.bean;

public class Banner {
    private String act_url;
    private String alert_banner;
    private String banner;

    public String getAct_url() {
        return act_url;
    }

    public String getAlert_banner() {
        return alert_banner;
    }

    public String getBanner() {
        return banner;
    }
}
