/*
 * Holds three strings, desc, music_name and title, each read-only and null when never set.
 */
package com.ixvavel.sixninexiu.bean;

public class GetRankVoiceBean {
    private String desc;
    private String music_name;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getTitle() {
        return title;
    }
}
