/*
 * Holds one user's uid and nickname, both strings, and makes them Parcelable so the entry can be
 * passed between Android components.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class IsAllowListBean implements Parcelable {
    private String uid;
    private String nickname;

    public IsAllowListBean() {
    }

    /**
     * Must read uid then nickname, the order writeToParcel writes them; swapping one side swaps
     * the two values.
     */
    protected IsAllowListBean(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<IsAllowListBean> CREATOR = new Creator<IsAllowListBean>() {
        @Override
        public IsAllowListBean createFromParcel(Parcel in) {
            return new IsAllowListBean(in);
        }

        @Override
        public IsAllowListBean[] newArray(int size) {
            return new IsAllowListBean[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
