/*
 * A first-level title for dynamics: a type string plus a list of DynamicTwoTitleBean options, made
 * Parcelable so it can be placed in Intents or Bundles.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class DynamicOneTitleBean implements Parcelable {
    private List<DynamicTwoTitleBean> options;
    private String type;

    public DynamicOneTitleBean() {
    }

    protected DynamicOneTitleBean(Parcel in) {
        // readList appends into an existing list, so options is created first; the
        // DynamicTwoTitleBean class loader lets the Parcel rebuild elements, which writeList
        // stores as Serializable since that class is not Parcelable.
        options = new ArrayList<>();
        in.readList(options, DynamicTwoTitleBean.class.getClassLoader());
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null options writes a length of -1, and readList then adds nothing, so a null list
        // comes back as an empty one.
        dest.writeList(options);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicOneTitleBean> CREATOR = new Creator<DynamicOneTitleBean>() {
        @Override
        public DynamicOneTitleBean createFromParcel(Parcel in) {
            return new DynamicOneTitleBean(in);
        }

        @Override
        public DynamicOneTitleBean[] newArray(int size) {
            return new DynamicOneTitleBean[size];
        }
    };

    public List<DynamicTwoTitleBean> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }
}
