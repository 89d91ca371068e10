/*
 * Describes one item up for bidding: amount, deposit coin, description, goods id and name, an
 * image, incrby_price, a nickname, an order id and several int fields. All of them are read
 * through getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class BiddingCommodityBean {
    /**
     * amount and incrby_price are Strings, so adding one to the other requires parsing both first.
     */
    private String amount;
    private String deposit_coin;
    private String desc;
    private int down_time;
    /**
     * The only long field; other ids, such as order_id, are kept as Strings.
     */
    private long goods_id;
    private String goods_name;
    private String img1;
    private String incrby_price;
    private String nickname;
    private String order_id;
    private int sell_type;
    private int time;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getDeposit_coin() {
        return deposit_coin;
    }

    public String getDesc() {
        return desc;
    }

    public int getDown_time() {
        return down_time;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImg1() {
        return img1;
    }

    public String getIncrby_price() {
        return incrby_price;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getSell_type() {
        return sell_type;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
