/*
 * Describes one item on offer in a bidding shop and moves it between Android components as a
 * Parcel. writeToParcel writes the eleven fields in a fixed order. The Parcel constructor, which
 * CREATOR calls, reads them back in that same order, and the getters then expose the values
 * read-only. Prices, amount and deposit are kept as text, so callers parse them before doing
 * arithmetic.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class BiddingShopInfo implements Parcelable {
    private String goods_id;
    private String incrby_price;
    private String amount;
    private String deposit_coin;
    private String img1;
    private String goods_name;
    private int down_time;
    private String fixed_price;
    private String express_price;
    /** 1 not started, 2 bidding, 3 ended. */
    private int auction_type;
    private int stock_num;

    /**
     * Leaves every String field null and every int field 0, and the class has no setter to change
     * them afterwards.
     */
    public BiddingShopInfo() {
    }

    /**
     * Reads exactly in the order writeToParcel writes: a String where a String was written and an
     * int where an int was. Moving or inserting one read makes every later field come from the
     * wrong bytes.
     */
    protected BiddingShopInfo(Parcel in) {
        goods_id = in.readString();
        incrby_price = in.readString();
        amount = in.readString();
        deposit_coin = in.readString();
        img1 = in.readString();
        goods_name = in.readString();
        down_time = in.readInt();
        fixed_price = in.readString();
        express_price = in.readString();
        auction_type = in.readInt();
        stock_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(incrby_price);
        dest.writeString(amount);
        dest.writeString(deposit_coin);
        dest.writeString(img1);
        dest.writeString(goods_name);
        dest.writeInt(down_time);
        dest.writeString(fixed_price);
        dest.writeString(express_price);
        dest.writeInt(auction_type);
        dest.writeInt(stock_num);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<BiddingShopInfo> CREATOR = new Creator<BiddingShopInfo>() {
        @Override
        public BiddingShopInfo createFromParcel(Parcel in) {
            return new BiddingShopInfo(in);
        }

        @Override
        public BiddingShopInfo[] newArray(int size) {
            return new BiddingShopInfo[size];
        }
    };

    public String getGoods_id() {
        return goods_id;
    }

    public String getIncrby_price() {
        return incrby_price;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeposit_coin() {
        return deposit_coin;
    }

    public String getImg1() {
        return img1;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getDown_time() {
        return down_time;
    }

    public String getFixed_price() {
        return fixed_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public int getStock_num() {
        return stock_num;
    }
}
