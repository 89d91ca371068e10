/*
 * Holds a Domain reference, the strings headimage, nickname, os, roomId and streamId, the long ids
 * rid and uid, an int result and a totalprice string. Of these, only nickname, result, rid and
 * totalprice have setters.
 */
package com.ixvavel.sixninexiu.bean;

public class PKAnchorInfo {
    private Domain domain;
    private String headimage;
    private String nickname;
    private String os;
    private int result;
    /**
     * A long here but a String in PKAnchorResult, so values passed between the two need
     * conversion.
     */
    private long rid;
    private String roomId;
    private String streamId;
    /**
     * A string, so adding to it means parsing and re-formatting before calling setTotalprice.
     */
    private String totalprice;
    private long uid;

    public Domain getDomain() {
        return domain;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOs() {
        return os;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public long getUid() {
        return uid;
    }
}
