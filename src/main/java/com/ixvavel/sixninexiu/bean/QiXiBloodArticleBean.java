/*
 * Holds two long values, kingMontherTotalLive and kingMotherLive, each with a getter and a setter.
 * The two names are spelled differently, and each accessor repeats its field's spelling.
 */
package com.ixvavel.sixninexiu.bean;

public class QiXiBloodArticleBean {
    private long kingMontherTotalLive;
    private long kingMotherLive;

    public long getKingMontherTotalLive() {
        return kingMontherTotalLive;
    }

    public void setKingMontherTotalLive(long kingMontherTotalLive) {
        this.kingMontherTotalLive = kingMontherTotalLive;
    }

    public long getKingMotherLive() {
        return kingMotherLive;
    }

    public void setKingMotherLive(long kingMotherLive) {
        this.kingMotherLive = kingMotherLive;
    }
}
