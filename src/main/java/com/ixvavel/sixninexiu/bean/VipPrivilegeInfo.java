/*
 * Parcelable detail block of three strings (background, message, name). Like the other Parcelable
 * beans here, its only constructor reads from a Parcel, so it is built through CREATOR or by
 * direct field assignment.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPrivilegeInfo implements Parcelable {
    private String background;
    private String message;
    private String name;

    protected VipPrivilegeInfo(Parcel in) {
        // Must read in the same order writeToParcel writes: background, message, name. Since all
        // three are Strings, swapping two compiles and runs but silently exchanges their values.
        background = in.readString();
        message = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeString(message);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipPrivilegeInfo> CREATOR = new Creator<VipPrivilegeInfo>() {
        @Override
        public VipPrivilegeInfo createFromParcel(Parcel in) {
            return new VipPrivilegeInfo(in);
        }

        @Override
        public VipPrivilegeInfo[] newArray(int size) {
            return new VipPrivilegeInfo[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
