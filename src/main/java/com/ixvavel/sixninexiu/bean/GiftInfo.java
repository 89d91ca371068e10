/*
 * Holds one gift's catalogue fields: prices and discount tags, counts, timing values, type and tab
 * numbers, position values and a resource string. Some fields have both a getter and a setter,
 * some have only a getter, and the fields from addtime down have only a setter. Values written
 * through those last setters cannot be read back through this class. The types are mixed:
 * discount_price, expirTime and zhekou_tag are strings, price is an int, and addtime alone is a
 * long.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftInfo {
    /**
     * discount_price is a string, unlike the int price, so the two cannot be compared without
     * parsing.
     */
    private String discount_price;
    private String expirTime;
    /**
     * gid is an int here, while Gift and GiftWeekItem keep their gid as a String, so moving an id
     * between them needs a conversion.
     */
    private int gid;
    private String gift_description;
    /**
     * have has a setter, so it can be updated in place after the object is built.
     */
    private int have;
    /**
     * is_diamond can be changed through setIs_diamond, while is_discount is read-only.
     */
    private int is_diamond;
    private int is_discount;
    private int level_limits;
    private String ltag;
    private String name;
    private int num;
    private int price;
    /**
     * remain and remaintime both have setters and read 0 if never set.
     */
    private int remain;
    private int remaintime;
    private int restype;
    private int show_time;
    private int tab;
    private int type;
    private int weath_lock;
    private String zhekou_tag;
    /**
     * gift_send_template is a list of strings with no setter; it may be null, so callers need a
     * check before iterating.
     */
    private List<String> gift_send_template;
    /**
     * addtime is the only long field, and it has a setter but no getter.
     */
    private long addtime;
    /**
     * desc is written only through setDesc. It is a separate field from gift_description, which
     * has only a getter, so setting desc does not change what getGift_description returns.
     */
    private String desc;
    private int isshow;
    private int lengthtime;
    private int newtab;
    private int position;
    private int profit;
    private int quantity;
    /**
     * resource is a string written through setResource; this class offers no getter for it.
     */
    private String resource;
    private int send;
    private int streamer_level;
    private int streamer_num;
    private int target;
    private int usemeans;
    private int x;
    private int y;

    public String getDiscount_price() {
        return discount_price;
    }

    public String getExpirTime() {
        return expirTime;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGift_description() {
        return gift_description;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getIs_diamond() {
        return is_diamond;
    }

    public void setIs_diamond(int is_diamond) {
        this.is_diamond = is_diamond;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public int getLevel_limits() {
        return level_limits;
    }

    public String getLtag() {
        return ltag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public int getShow_time() {
        return show_time;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeath_lock() {
        return weath_lock;
    }

    public String getZhekou_tag() {
        return zhekou_tag;
    }

    public List<String> getGift_send_template() {
        return gift_send_template;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public void setNewtab(int newtab) {
        this.newtab = newtab;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public void setStreamer_level(int streamer_level) {
        this.streamer_level = streamer_level;
    }

    public void setStreamer_num(int streamer_num) {
        this.streamer_num = streamer_num;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setUsemeans(int usemeans) {
        this.usemeans = usemeans;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
