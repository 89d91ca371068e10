/*
 * Parcelable icon entry with an icon string, a name and a nested VipPrivilegeInfo. Its only
 * constructor reads from a Parcel, so instances come from CREATOR or from code that fills the
 * private fields directly.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPrivilegeIcon implements Parcelable {
    private String icon;
    private String name;
    private VipPrivilegeInfo info;

    protected VipPrivilegeIcon(Parcel in) {
        icon = in.readString();
        name = in.readString();
        // Reads the nested info with VipPrivilegeInfo's class loader, mirroring writeParcelable
        // below; a null info is written as null and read back as null.
        info = in.readParcelable(VipPrivilegeInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipPrivilegeIcon> CREATOR = new Creator<VipPrivilegeIcon>() {
        @Override
        public VipPrivilegeIcon createFromParcel(Parcel in) {
            return new VipPrivilegeIcon(in);
        }

        @Override
        public VipPrivilegeIcon[] newArray(int size) {
            return new VipPrivilegeIcon[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public VipPrivilegeInfo getInfo() {
        return info;
    }
}
