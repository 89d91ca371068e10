/*
 * Captures the state of one treasure-hunt round: status, countdown, money and seashell_count,
 * order and role ids, type flags, plus nested TopData and Windata. The constructor fills
 * everything except prizeconf and attack_times, which have getters only, so an instance built in
 * code returns null for both. order_id, seashell_count, topData and windata have setters, so later
 * updates can be applied to the same object.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandGameInfo {
    private int countdown;
    private boolean longLink;
    private String money;
    private String order_id;
    private int role_id;
    private String seashell_count;
    private String status;
    private TopData topData;
    private int type;
    private Windata windata;
    private String uid;
    private int role_id_type;
    /** The four bet options of the round (FairylandTreasureHuntBetDialog). */
    private java.util.List<Prizeconf> prizeconf;
    /** The attack counts a bet may choose from (AttackTimesPopup shows three). */
    private int[] attack_times;

    /**
     * Takes twelve arguments; type, role_id_type and role_id are adjacent ints, and several
     * strings sit side by side, so swapping them compiles but stores the wrong value. longLink and
     * uid are set only here.
     */
    public FairylandGameInfo(String status, int countdown, String money, String order_id, String uid, String seashell_count, int type, int role_id_type, int role_id, Windata windata, TopData topData, boolean longLink) {
        this.status = status;
        this.countdown = countdown;
        this.money = money;
        this.order_id = order_id;
        this.uid = uid;
        this.seashell_count = seashell_count;
        this.type = type;
        this.role_id_type = role_id_type;
        this.role_id = role_id;
        this.windata = windata;
        this.topData = topData;
        this.longLink = longLink;
    }

    public int getCountdown() {
        return countdown;
    }

    public boolean isLongLink() {
        return longLink;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getSeashell_count() {
        return seashell_count;
    }

    public void setSeashell_count(String seashell_count) {
        this.seashell_count = seashell_count;
    }

    public String getStatus() {
        return status;
    }

    public TopData getTopData() {
        return topData;
    }

    public void setTopData(TopData topData) {
        this.topData = topData;
    }

    public int getType() {
        return type;
    }

    public Windata getWindata() {
        return windata;
    }

    public void setWindata(Windata windata) {
        this.windata = windata;
    }

    public java.util.List<Prizeconf> getPrizeconf() {
        return prizeconf;
    }

    /**
     * Returns the array itself, so changes made by a caller show up in this object.
     */
    public int[] getAttack_times() {
        return attack_times;
    }
}
