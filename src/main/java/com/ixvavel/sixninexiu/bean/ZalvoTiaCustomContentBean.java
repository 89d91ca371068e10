package com.ixvavel.sixninexiu.bean;

public class ZalvoTiaCustomContentBean {
    private int click_type;
    private String party_id;

    public int getClick_type() {
        return click_type;
    }

    public String getParty_id() {
        return party_id;
    }
}
