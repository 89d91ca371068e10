/*
 * Carries one focus advertisement: title, description, picture and link URLs, a target room id, a
 * type and kind, a login flag, a download package and a loop time. It is Serializable, so it can
 * be stored or passed whole. Accessors copy values in and out without checks, and several fields
 * have only a setter or only a getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AdvertiseInfo implements Serializable {
    private String download_url;
    private String focus_desc;
    private String focus_link_url;
    private String focus_pic_url;
    /**
     * focus_rid is a long while the other ids here are strings, so a numeric id past the int range
     * still fits.
     */
    private long focus_rid;
    private String focus_title;
    private int focus_type;
    private String id;
    /**
     * need_login has a getter but no setter, and as an unset int it reads 0.
     */
    private int need_login;
    private String open_name;
    private String package_name;
    /**
     * An integer with no unit stated; setLoop_time stores the value as given, including zero or
     * negatives.
     */
    private int loop_time;
    /**
     * filter, focus_kind, focus_link_url_f, focus_pic_url_big and mobile_find_url have setters but
     * no getters in this class.
     */
    private String filter;
    private int focus_kind;
    private String focus_link_url_f;
    private String focus_pic_url_big;
    private String mobile_find_url;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getFocus_desc() {
        return focus_desc;
    }

    public String getFocus_link_url() {
        return focus_link_url;
    }

    public void setFocus_link_url(String focus_link_url) {
        this.focus_link_url = focus_link_url;
    }

    public String getFocus_pic_url() {
        return focus_pic_url;
    }

    public void setFocus_pic_url(String focus_pic_url) {
        this.focus_pic_url = focus_pic_url;
    }

    public long getFocus_rid() {
        return focus_rid;
    }

    public void setFocus_rid(long focus_rid) {
        this.focus_rid = focus_rid;
    }

    public String getFocus_title() {
        return focus_title;
    }

    public void setFocus_title(String focus_title) {
        this.focus_title = focus_title;
    }

    public int getFocus_type() {
        return focus_type;
    }

    public void setFocus_type(int focus_type) {
        this.focus_type = focus_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNeed_login() {
        return need_login;
    }

    public String getOpen_name() {
        return open_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getLoop_time() {
        return loop_time;
    }

    public void setLoop_time(int loop_time) {
        this.loop_time = loop_time;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFocus_kind(int focus_kind) {
        this.focus_kind = focus_kind;
    }

    public void setFocus_link_url_f(String focus_link_url_f) {
        this.focus_link_url_f = focus_link_url_f;
    }

    public void setFocus_pic_url_big(String focus_pic_url_big) {
        this.focus_pic_url_big = focus_pic_url_big;
    }

    public void setMobile_find_url(String mobile_find_url) {
        this.mobile_find_url = mobile_find_url;
    }
}
