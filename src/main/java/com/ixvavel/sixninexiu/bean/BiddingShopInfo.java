package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class BiddingShopInfo implements Parcelable {
    private String goods_id;

    public BiddingShopInfo() {
    }

    protected BiddingShopInfo(Parcel in) {
        goods_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
