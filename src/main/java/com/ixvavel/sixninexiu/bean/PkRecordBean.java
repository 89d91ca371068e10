package com.ixvavel.sixninexiu.bean;

public class PkRecordBean {
    private String alertdialog;
    private String pkid;

    public String getAlertdialog() {
        return alertdialog;
    }

    public void setAlertdialog(String alertdialog) {
        this.alertdialog = alertdialog;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}
