/*
 * Holds a nickname, head image and barrage text given once through the only constructor; there are
 * no setters, and nickname has no getter.
 */
package com.ixvavel.sixninexiu.bean;

public class BarrageBean {
    private String barrage;
    private String headimage;
    private String nickname;

    /**
     * Arguments come in the order nickname, headimage, barrage, which differs from the field order
     * above.
     */
    public BarrageBean(String nickname, String headimage, String barrage) {
        this.nickname = nickname;
        this.headimage = headimage;
        this.barrage = barrage;
    }

    public String getBarrage() {
        return barrage;
    }

    public String getHeadimage() {
        return headimage;
    }
}
