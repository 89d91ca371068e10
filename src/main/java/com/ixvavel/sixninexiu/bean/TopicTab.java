/*
 * Parcelable tab with an int tab_id and a tab_name string. The Parcel constructor reads the int
 * and then the string, matching writeToParcel, and CREATOR rebuilds tabs through that constructor.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class TopicTab implements Parcelable {
    private int tab_id;
    private String tab_name;

    public TopicTab() {
    }

    /**
     * The read order must mirror the write order; reversing either one without the other corrupts
     * both values.
     */
    protected TopicTab(Parcel in) {
        tab_id = in.readInt();
        tab_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tab_id);
        dest.writeString(tab_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicTab> CREATOR = new Creator<TopicTab>() {
        @Override
        public TopicTab createFromParcel(Parcel in) {
            return new TopicTab(in);
        }

        @Override
        public TopicTab[] newArray(int size) {
            return new TopicTab[size];
        }
    };

    public int getTab_id() {
        return tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }
}
