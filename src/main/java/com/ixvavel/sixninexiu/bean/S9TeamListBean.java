/*
 * One team row used by S9PKDataBean, S9PKResultsBean and the nested userMvp lists. Its rid is kept
 * as a String here, unlike the int rid in RoomInfo, and totalprice is a long, so large sums fit.
 */
package com.ixvavel.sixninexiu.bean;

public class S9TeamListBean {
    private int cardsafe;
    private int cardtype;
    private Domain domain;
    private String headimage;
    private String nickname;
    private String rid;
    private int succ;
    private long totalprice;

    public int getCardsafe() {
        return cardsafe;
    }

    public int getCardtype() {
        return cardtype;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public int getSucc() {
        return succ;
    }

    public long getTotalprice() {
        return totalprice;
    }
}
