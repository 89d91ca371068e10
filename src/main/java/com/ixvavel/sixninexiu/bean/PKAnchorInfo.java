package com.ixvavel.sixninexiu.bean;

public class PKAnchorInfo {
    private Domain domain;
    private String headimage;
    private String nickname;
    private String result;
    private long rid;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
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
