/*
 * Mutable song entry: nickname, original, songname, status and time, all kept as strings with a
 * getter and setter each. No parsing or validation happens here, so callers must interpret status
 * and time themselves.
 */
package com.ixvavel.sixninexiu.bean;

public class SongEntity {
    private String nickname;
    private String original;
    private String songname;
    private String status;
    private String time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
