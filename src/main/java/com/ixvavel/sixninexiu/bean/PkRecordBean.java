/*
 * Pairs an Android AlertDialog with a pkid string, both replaceable through setters. It stores the
 * dialog reference itself, so holding this bean keeps that dialog reachable.
 */
package com.ixvavel.sixninexiu.bean;

import android.app.AlertDialog;

public class PkRecordBean {
    private AlertDialog alertdialog;
    private String pkid;

    public AlertDialog getAlertdialog() {
        return alertdialog;
    }

    public void setAlertdialog(AlertDialog alertdialog) {
        this.alertdialog = alertdialog;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}
