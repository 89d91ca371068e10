/*
 * Parsed content for a party entry: click_type is an int, while every other value, including
 * celebration_type, stays a string, so callers compare or parse it themselves. Only getters are
 * declared, so values arrive through deserialization rather than through a constructor or setters.
 */
package com.ixvavel.sixninexiu.bean;

public class ZalvoTiaCustomContentBean {
    private int click_type;
    private String party_id;
    /** A party announcement: its topic, start time, picture, the host anchor, and the celebration type (above 0 for a party). */
    private String party_topic;
    private String party_starttime;
    private String party_image;
    private String anchor_nickname;
    private String anchor_headimage;
    private String celebration_type;

    public int getClick_type() {
        return click_type;
    }

    public String getParty_id() {
        return party_id;
    }

    public String getParty_topic() {
        return party_topic;
    }

    public String getParty_starttime() {
        return party_starttime;
    }

    public String getParty_image() {
        return party_image;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public String getCelebration_type() {
        return celebration_type;
    }
}
