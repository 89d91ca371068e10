/*
 * Both sides of a year-room PK: nickname, head image and score for this side, and the same for the
 * pk_ side, which also carries pk_uid, pk_rid and pk_room_type. Scores stay strings, while thread,
 * time_lenth and percent are ints. The constructor sets every field, and no getters are declared.
 */
package com.ixvavel.sixninexiu.bean;

public class YearRoomPkBean {
    private int thread;
    private String nickname;
    private String headimage;
    private String score;
    private int time_lenth;
    private int percent;
    private String pk_nickname;
    private String pk_headimage;
    private String pk_score;
    private int pk_uid;
    private int pk_rid;
    private String pk_room_type;

    public YearRoomPkBean(int thread, String nickname, String headimage, String score, int time_lenth, int percent, String pk_nickname, String pk_headimage, String pk_score, int pk_uid, int pk_rid, String pk_room_type) {
        this.thread = thread;
        this.nickname = nickname;
        this.headimage = headimage;
        this.score = score;
        this.time_lenth = time_lenth;
        this.percent = percent;
        this.pk_nickname = pk_nickname;
        this.pk_headimage = pk_headimage;
        this.pk_score = pk_score;
        this.pk_uid = pk_uid;
        this.pk_rid = pk_rid;
        this.pk_room_type = pk_room_type;
    }
}
