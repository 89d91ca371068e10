package com.ixvavel.sixninexiu.bean;

public class DynamicNoticeInfo {
    private int acttype;
    private String content;
    private String extra;
    private String push_source;
    private int send_time;

    public int getActtype() {
        return acttype;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getPush_source() {
        return push_source;
    }

    public int getSend_time() {
        return send_time;
    }
}
