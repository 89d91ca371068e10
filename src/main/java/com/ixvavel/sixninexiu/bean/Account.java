/*
 * Holds an account's identifiers, two long balances, an int flag and a price list, and can travel
 * as a Parcelable or be serialized. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any field added or moved must change in both places together.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Account implements Parcelable, Serializable {
    private String accountid;
    private String bit;
    private int is_good;
    private long money;
    private long tokencoin;
    private List<BuyTimeList> priceInfo;

    public Account() {
    }

    protected Account(Parcel in) {
        accountid = in.readString();
        bit = in.readString();
        is_good = in.readInt();
        money = in.readLong();
        tokencoin = in.readLong();
        // createTypedArrayList pairs with writeTypedList below, and a null list written there is
        // read back as null.
        priceInfo = in.createTypedArrayList(BuyTimeList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountid);
        dest.writeString(bit);
        dest.writeInt(is_good);
        dest.writeLong(money);
        dest.writeLong(tokencoin);
        dest.writeTypedList(priceInfo);
    }

    @Override
    public int describeContents() {
        // Returns zero because writeToParcel writes no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Account objects from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public String getAccountid() {
        return accountid;
    }

    public String getBit() {
        return bit;
    }

    public int getIs_good() {
        return is_good;
    }

    public long getMoney() {
        return money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public List<BuyTimeList> getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(List<BuyTimeList> priceInfo) {
        this.priceInfo = priceInfo;
    }
}
