/*
 * One visit entry: uid, avatar, nickname and description as strings, visit_count as text and
 * visit_time as a long. A caller that needs the count as a number must parse visit_count first.
 */
package com.ixvavel.sixninexiu.bean;

public class SeeMeData {
    private String desc;
    private String uid;
    private String headimage;
    private String nickname;
    private String visit_count;
    private long visit_time;

    public String getDesc() {
        return desc;
    }

    public String getUid() {
        return uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public long getVisit_time() {
        return visit_time;
    }
}
