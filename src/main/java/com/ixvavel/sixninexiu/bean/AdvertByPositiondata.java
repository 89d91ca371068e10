/*
 * Describes one positioned ad: image URL, click target, click type, show mode and id, all as
 * read-only strings.
 */
package com.ixvavel.sixninexiu.bean;

public class AdvertByPositiondata {
    private String ad_click_rid;
    /**
     * Click type and show mode are strings, not ints, so any branching on them compares text.
     */
    private String ad_click_type;
    private String ad_click_url;
    private String ad_img_url;
    private String ad_mutual_logic;
    private String ad_show_mode;
    private String id;

    public String getAd_click_rid() {
        return ad_click_rid;
    }

    public String getAd_click_type() {
        return ad_click_type;
    }

    public String getAd_click_url() {
        return ad_click_url;
    }

    public String getAd_img_url() {
        return ad_img_url;
    }

    public String getAd_mutual_logic() {
        return ad_mutual_logic;
    }

    public String getAd_show_mode() {
        return ad_show_mode;
    }

    public String getId() {
        return id;
    }
}
