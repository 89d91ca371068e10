/*
 * Holds one advertisement's ids, URLs, times, display type and title, and is Serializable. It
 * orders itself by id through compareTo, so lists of it can be sorted with Collections.sort or
 * kept in a sorted collection. The stime, etime and down_time values are kept as strings as
 * received.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AdvertiseMent implements Serializable, Comparable<AdvertiseMent> {
    private String download_url;
    private String action_class_and;
    private String ad_type;
    private String down_time;
    private String etime;
    private String id;
    private String link_url;
    private String package_name;
    private String pic_url;
    private String resource_type;
    private String rid;
    /**
     * show_type is the only int field; every other field is a String.
     */
    private int show_type;
    private String stime;
    private String title;
    private String video_url;
    private String open_name;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getAction_class_and() {
        return action_class_and;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getDown_time() {
        return down_time;
    }

    public String getEtime() {
        return etime;
    }

    public String getId() {
        return id;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getRid() {
        return rid;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getStime() {
        return stime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getOpen_name() {
        return open_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    /**
     * Orders ads by id, numerically when both ids are numbers.
     */
    @Override
    public int compareTo(AdvertiseMent other) {
        // Both ids are parsed as longs so numbers sort by value: "9" and "10" compare as 9 < 10,
        // whereas a plain string compare would put "10" first.
        try {
            return Long.compare(Long.parseLong(id), Long.parseLong(other.id));
        } catch (NumberFormatException e) {
            // This branch runs when either id is null or not a long. String.valueOf turns a null
            // id into the text "null", so mixed pairs such as "abc" and "12" are compared as plain
            // text.
            return String.valueOf(id).compareTo(String.valueOf(other.id));
        }
    }
}
